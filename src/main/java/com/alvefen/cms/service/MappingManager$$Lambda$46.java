/*
 * Wraps the static MappingManager.cityWeatherModelOf as a stateless RxJava Func1 that maps each
 * WeathervayneData value. Every caller shares the single instance built at class initialization.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.weather.WeathervayneData;


import rx.functions.Func1;

final class MappingManager$$Lambda$46 implements Func1 {
    private static final MappingManager$$Lambda$46 instance;

    static {
        instance = new MappingManager$$Lambda$46();
    }

    private MappingManager$$Lambda$46() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object input) {
        return MappingManager.cityWeatherModelOf((WeathervayneData) input);
    }
}
