/*
 * Wraps the static MappingManager.weatherUriOf as an RxJava Func2 that holds no state, so one
 * shared instance serves every caller.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;

import java.util.Map;

import rx.functions.Func2;

final class MappingManager$$Lambda$39 implements Func2 {
    private static final MappingManager$$Lambda$39 instance;

    static {
        instance = new MappingManager$$Lambda$39();
    }

    private MappingManager$$Lambda$39() {
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object first, Object second) {
        // The first argument must be a ConfigResponse.Weather.City or null, or the cast throws
        // ClassCastException.
        return MappingManager.weatherUriOf((ConfigResponse.Weather.City) first, (Map) second);
    }
}
