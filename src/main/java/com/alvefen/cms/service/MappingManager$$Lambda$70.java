package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;


import rx.functions.Func1;

/**
 * Shared single instance with no state.
 */
final
/* synthetic */ class MappingManager$$Lambda$70 implements Func1 {
    private static final MappingManager$$Lambda$70 instance = new MappingManager$$Lambda$70();

    private MappingManager$$Lambda$70() {
    }

    public Object call(Object obj) {
        // The input must be a ConfigResponse.Home.TabBar array, handed to the static
        // tabBarListOf.
        return MappingManager.tabBarListOf((ConfigResponse.Home.TabBar[]) obj);
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }
}
