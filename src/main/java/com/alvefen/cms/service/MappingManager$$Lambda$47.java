/*
 * Wraps the static MappingManager.currentConditionsDataSourceOf as a stateless RxJava Func1 over
 * Map inputs, sharing one instance.
 */
package com.alvefen.cms.service;

import java.util.Map;

import rx.functions.Func1;

final class MappingManager$$Lambda$47 implements Func1 {
    private static final MappingManager$$Lambda$47 instance;

    static {
        instance = new MappingManager$$Lambda$47();
    }

    private MappingManager$$Lambda$47() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object input) {
        // Input that is not a Map fails at this cast.
        return MappingManager.currentConditionsDataSourceOf((Map) input);
    }
}
