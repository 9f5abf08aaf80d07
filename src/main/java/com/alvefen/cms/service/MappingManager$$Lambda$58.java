/*
 * Binds a MappingManager and a String into an RxJava Func1. The Func1 calls deepLinkCoreItemsOf on
 * that manager with the String first and each incoming DataSourceModel.DataSource second.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;


import rx.functions.Func1;

final class MappingManager$$Lambda$58 implements Func1 {
    private final MappingManager arg$1;
    private final String arg$2;

    private MappingManager$$Lambda$58(MappingManager mappingManager, String value) {
        this.arg$1 = mappingManager;
        this.arg$2 = value;
    }

    private static Func1 get$Lambda(MappingManager mappingManager, String value) {
        return new MappingManager$$Lambda$58(mappingManager, value);
    }

    /**
     * A fresh instance per call keeps each pipeline's manager and String separate.
     */
    public static Func1 lambdaFactory$(MappingManager mappingManager, String value) {
        return new MappingManager$$Lambda$58(mappingManager, value);
    }

    @Override
    public Object call(Object input) {
        // The input must be a DataSource or null, or the cast throws ClassCastException.
        return this.arg$1.deepLinkCoreItemsOf(this.arg$2, (DataSourceModel.DataSource) input);
    }
}
