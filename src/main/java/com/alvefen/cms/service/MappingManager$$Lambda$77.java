package com.alvefen.cms.service;

import com.alvefen.cms.entity.weather.WeathervayneData;


import rx.functions.Func1;

/**
 * Shared instance with no state. It passes each WeathervayneData to the static zipCodeWeatherModelOf.
 */
final
/* synthetic */ class MappingManager$$Lambda$77 implements Func1 {
    private static final MappingManager$$Lambda$77 instance = new MappingManager$$Lambda$77();

    private MappingManager$$Lambda$77() {
    }

    public Object call(Object obj) {
        return MappingManager.zipCodeWeatherModelOf((WeathervayneData) obj);
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }
}
