/*
 * Turns a BrightcoveTokenResponse.BrightcoveTokenItem array into an Observable that emits its
 * elements one by one, in array order, for flatMap-style operators. One stateless instance is
 * shared.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.brightcove.BrightcoveTokenResponse;


import rx.Observable;
import rx.functions.Func1;

final class MappingManager$$Lambda$51 implements Func1 {
    private static final MappingManager$$Lambda$51 instance;

    static {
        instance = new MappingManager$$Lambda$51();
    }

    private MappingManager$$Lambda$51() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object input) {
        // An empty array yields an Observable that completes without emitting anything.
        return Observable.from((BrightcoveTokenResponse.BrightcoveTokenItem[]) input);
    }
}
