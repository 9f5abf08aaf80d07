package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;

import rx.functions.Func1;

/**
 * Reads the weather widget from the config response. It is stateless, so create always returns the
 * one shared instance.
 */
final class WeatherWidgetFromConfigFunc implements Func1<ConfigResponse, com.alvefen.cms.entity.spm.WeatherWidget> {

    private static final WeatherWidgetFromConfigFunc instance = new WeatherWidgetFromConfigFunc();

    private WeatherWidgetFromConfigFunc() {

    }

    public static Func1<ConfigResponse, com.alvefen.cms.entity.spm.WeatherWidget> create() {
        return instance;
    }

    @Override
    public com.alvefen.cms.entity.spm.WeatherWidget call(ConfigResponse configResponse) {
        // The ConfigResponse parameter type selects this overload of getWeatherWidget.
        return MappingManager.getWeatherWidget(configResponse);
    }
}
