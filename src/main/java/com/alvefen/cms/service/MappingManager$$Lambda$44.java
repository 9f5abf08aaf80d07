/*
 * Wraps the static MappingManager.weatherCityConfigOf as a stateless RxJava Func2 that takes a
 * WeatherCityModel first and a DataSourceModel.DataSource second.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.weather.WeatherCityModel;


import rx.functions.Func2;

final class MappingManager$$Lambda$44 implements Func2 {
    private static final MappingManager$$Lambda$44 instance;

    static {
        instance = new MappingManager$$Lambda$44();
    }

    private MappingManager$$Lambda$44() {
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object first, Object second) {
        // If a caller passes two non-null arguments in swapped order, the first cast fails with
        // ClassCastException.
        return MappingManager.weatherCityConfigOf((WeatherCityModel) first, (DataSourceModel.DataSource) second);
    }
}
