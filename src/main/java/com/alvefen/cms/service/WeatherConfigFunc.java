package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;

import rx.functions.Func1;

/**
 * Builds the weather detail model from the full config response. It is stateless, so create always
 * returns the one shared instance.
 */
final class WeatherConfigFunc implements Func1<ConfigResponse, WeatherDetailModel> {

    private static final WeatherConfigFunc instance = new WeatherConfigFunc();

    private WeatherConfigFunc() {

    }

    public static Func1<ConfigResponse, WeatherDetailModel> create() {
        return instance;
    }

    @Override
    public WeatherDetailModel call(ConfigResponse configResponse) {
        return MappingManager.getWeatherConfig(configResponse);
    }
}
