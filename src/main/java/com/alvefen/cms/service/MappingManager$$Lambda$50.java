/*
 * Wraps the static MappingManager.tokenItemsOf as a stateless RxJava Func1 that maps a
 * BrightcoveTokenResponse to that method's result, using one shared instance.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.brightcove.BrightcoveTokenResponse;


import rx.functions.Func1;

final class MappingManager$$Lambda$50 implements Func1 {
    private static final MappingManager$$Lambda$50 instance;

    static {
        instance = new MappingManager$$Lambda$50();
    }

    private MappingManager$$Lambda$50() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object input) {
        // The input must be a BrightcoveTokenResponse or null, or the cast throws.
        return MappingManager.tokenItemsOf((BrightcoveTokenResponse) input);
    }
}
