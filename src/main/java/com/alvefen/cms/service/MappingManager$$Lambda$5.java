/*
 * Wraps the static MappingManager.galleriesDataSourceOf as a stateless RxJava Func1 over Map
 * inputs.
 */
package com.alvefen.cms.service;

import java.util.Map;

import rx.functions.Func1;

final class MappingManager$$Lambda$5 implements Func1 {
    private static final MappingManager$$Lambda$5 instance;

    static {
        instance = new MappingManager$$Lambda$5();
    }

    private MappingManager$$Lambda$5() {
    }

    /**
     * Returns the same instance on every call, because the class holds no state.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object input) {
        return MappingManager.galleriesDataSourceOf((Map) input);
    }
}
