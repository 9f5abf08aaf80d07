/*
 * Adapts a MappingManager method to RxJava's Func1 so a stream of data sources can be mapped to
 * video feeds; the factory fixes both the manager and a String, and every call reuses that same
 * String.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;


import rx.functions.Func1;

/**
 * Binds a MappingManager and a String. Each DataSourceModel.DataSource goes to
 * brightcoveVideoFeedOf, with that String first.
 */
final
/* synthetic */ class MappingManager$$Lambda$71 implements Func1 {
    private final MappingManager arg$1;
    /**
     * Fixed at construction, so each item mapped by one instance receives the same value.
     */
    private final String arg$2;

    private MappingManager$$Lambda$71(MappingManager mappingManager, String str) {
        this.arg$1 = mappingManager;
        this.arg$2 = str;
    }

    public Object call(Object obj) {
        // Any input that is not a DataSource fails the cast with ClassCastException before the
        // manager is called.
        return this.arg$1.brightcoveVideoFeedOf(this.arg$2, (DataSourceModel.DataSource) obj);
    }

    private static Func1 get$Lambda(MappingManager mappingManager, String str) {
        return new MappingManager$$Lambda$71(mappingManager, str);
    }

    public static Func1 lambdaFactory$(MappingManager mappingManager, String str) {
        return new MappingManager$$Lambda$71(mappingManager, str);
    }
}
