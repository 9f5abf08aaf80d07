/*
 * Wraps the static MappingManager.videosDataSourceOf as a stateless RxJava Func1 over Map inputs.
 */
package com.alvefen.cms.service;

import java.util.Map;

import rx.functions.Func1;

final class MappingManager$$Lambda$4 implements Func1 {
    private static final MappingManager$$Lambda$4 instance;

    static {
        instance = new MappingManager$$Lambda$4();
    }

    private MappingManager$$Lambda$4() {
    }

    /**
     * Returns the one object built during class initialization, so callers can reuse or compare it
     * by identity.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object input) {
        return MappingManager.videosDataSourceOf((Map) input);
    }
}
