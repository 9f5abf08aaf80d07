package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.Widget;

import java.util.Map;

import rx.functions.Func1;

/**
 * Builds a WeatherWidget from a string-keyed widget map, which is the same map type that
 * WidgetMapFunc returns. It is stateless, so one instance is shared.
 */
final class WeatherWidgetFromMapFunc implements Func1<Map<String, Widget>, com.alvefen.cms.entity.spm.WeatherWidget> {

    private static final WeatherWidgetFromMapFunc instance = new WeatherWidgetFromMapFunc();

    private WeatherWidgetFromMapFunc() {

    }

    public static Func1<Map<String, Widget>, com.alvefen.cms.entity.spm.WeatherWidget> create() {
        return instance;
    }

    @Override
    public com.alvefen.cms.entity.spm.WeatherWidget call(Map<String, Widget> widgetMap) {
        return MappingManager.getWeatherWidget(widgetMap);
    }
}
