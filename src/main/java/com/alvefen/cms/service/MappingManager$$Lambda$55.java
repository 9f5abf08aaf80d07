/*
 * Binds a String into an RxJava Func1 that calls the static MappingManager.medleyUriOf with that
 * String and each incoming DataSourceModel.DataSource.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;


import rx.functions.Func1;

final class MappingManager$$Lambda$55 implements Func1 {
    private final String arg$1;

    private MappingManager$$Lambda$55(String value) {
        this.arg$1 = value;
    }

    private static Func1 get$Lambda(String value) {
        return new MappingManager$$Lambda$55(value);
    }

    /**
     * Builds a new instance per call, because the bound String differs between callers.
     */
    public static Func1 lambdaFactory$(String value) {
        return new MappingManager$$Lambda$55(value);
    }

    @Override
    public Object call(Object input) {
        return MappingManager.medleyUriOf(this.arg$1, (DataSourceModel.DataSource) input);
    }
}
