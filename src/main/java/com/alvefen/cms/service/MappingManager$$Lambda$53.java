/*
 * Wraps the static MappingManager.topStoryOf as a stateless RxJava Func1 that maps each
 * ConfigResponse. lambdaFactory$ returns the one instance created during class initialization.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;


import rx.functions.Func1;

final class MappingManager$$Lambda$53 implements Func1 {
    private static final MappingManager$$Lambda$53 instance;

    static {
        instance = new MappingManager$$Lambda$53();
    }

    private MappingManager$$Lambda$53() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object input) {
        return MappingManager.topStoryOf((ConfigResponse) input);
    }
}
