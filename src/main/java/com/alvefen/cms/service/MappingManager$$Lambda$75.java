package com.alvefen.cms.service;

import com.alvefen.cms.entity.weather.WeathervayneData;


import rx.functions.Func1;

/**
 * Shared instance with no state. It passes each WeathervayneData to the static dataSourceWeatherModelOf.
 */
final
/* synthetic */ class MappingManager$$Lambda$75 implements Func1 {
    private static final MappingManager$$Lambda$75 instance = new MappingManager$$Lambda$75();

    private MappingManager$$Lambda$75() {
    }

    public Object call(Object obj) {
        return MappingManager.dataSourceWeatherModelOf((WeathervayneData) obj);
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }
}
