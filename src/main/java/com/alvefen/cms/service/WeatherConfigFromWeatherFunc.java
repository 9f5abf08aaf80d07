package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;

import rx.functions.Func1;

/**
 * Gives the same result type as WeatherConfigFunc but starts from the Weather section alone. The
 * parameter type selects that overload of getWeatherConfig.
 */
final class WeatherConfigFromWeatherFunc implements Func1<ConfigResponse.Weather, WeatherDetailModel> {

    private static final WeatherConfigFromWeatherFunc instance = new WeatherConfigFromWeatherFunc();

    private WeatherConfigFromWeatherFunc() {

    }

    public static Func1<ConfigResponse.Weather, WeatherDetailModel> create() {
        return instance;
    }

    @Override
    public WeatherDetailModel call(ConfigResponse.Weather configResponse) {
        return MappingManager.getWeatherConfig(configResponse);
    }
}
