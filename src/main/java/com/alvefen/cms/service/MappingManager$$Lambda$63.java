/*
 * Binds one MappingManager into an RxJava Func1 that passes each DataSourceModel.DataSource to its
 * coreItemsOf method.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;


import rx.functions.Func1;

final class MappingManager$$Lambda$63 implements Func1 {
    private final MappingManager arg$1;

    private MappingManager$$Lambda$63(MappingManager mappingManager) {
        this.arg$1 = mappingManager;
    }

    private static Func1 get$Lambda(MappingManager mappingManager) {
        return new MappingManager$$Lambda$63(mappingManager);
    }

    /**
     * Allocates a new wrapper per call, and the manager reference stays fixed once it is set.
     */
    public static Func1 lambdaFactory$(MappingManager mappingManager) {
        return new MappingManager$$Lambda$63(mappingManager);
    }

    @Override
    public Object call(Object input) {
        // Input that is not a DataSource fails at this cast with ClassCastException.
        return this.arg$1.coreItemsOf((DataSourceModel.DataSource) input);
    }
}
