/*
 * Maps each ConfigResponse to the result of the static tabBarsOf; one stateless instance serves
 * every caller.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;


import rx.functions.Func1;

final
/* synthetic */ class MappingManager$$Lambda$69 implements Func1 {
    private static final MappingManager$$Lambda$69 instance = new MappingManager$$Lambda$69();

    private MappingManager$$Lambda$69() {
    }

    public Object call(Object obj) {
        return MappingManager.tabBarsOf((ConfigResponse) obj);
    }

    /**
     * Hands back the same shared instance on every call instead of building a new one.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }
}
