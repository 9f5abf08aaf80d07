/*
 * Adapts a MappingManager method to RxJava's Func1 so a stream of data sources can be mapped to
 * featured configurations; the factory fixes the manager, and each call delegates to it.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;


import rx.functions.Func1;

/**
 * Binds one MappingManager and passes each DataSourceModel.DataSource to its
 * featuredConfigurationOf.
 */
final
/* synthetic */ class MappingManager$$Lambda$9 implements Func1 {
    /**
     * Kept for this object's lifetime, so the manager stays reachable while the function is held.
     */
    private final MappingManager arg$1;

    private MappingManager$$Lambda$9(MappingManager mappingManager) {
        this.arg$1 = mappingManager;
    }

    /**
     * Any input that is not a DataSource fails the cast with ClassCastException before the manager
     * is reached.
     */
    public Object call(Object obj) {
        return this.arg$1.featuredConfigurationOf((DataSourceModel.DataSource) obj);
    }

    private static Func1 get$Lambda(MappingManager mappingManager) {
        return new MappingManager$$Lambda$9(mappingManager);
    }

    public static Func1 lambdaFactory$(MappingManager mappingManager) {
        return new MappingManager$$Lambda$9(mappingManager);
    }
}
