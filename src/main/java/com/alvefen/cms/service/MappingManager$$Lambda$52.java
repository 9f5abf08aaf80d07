/*
 * Wraps the static MappingManager.siteIdOf as a stateless RxJava Func1 that is applied to single
 * BrightcoveTokenResponse.BrightcoveTokenItem values rather than whole arrays.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.brightcove.BrightcoveTokenResponse;


import rx.functions.Func1;

final class MappingManager$$Lambda$52 implements Func1 {
    private static final MappingManager$$Lambda$52 instance;

    static {
        instance = new MappingManager$$Lambda$52();
    }

    private MappingManager$$Lambda$52() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object input) {
        // The input must be one token item, not an array, or the cast throws.
        return MappingManager.siteIdOf((BrightcoveTokenResponse.BrightcoveTokenItem) input);
    }
}
