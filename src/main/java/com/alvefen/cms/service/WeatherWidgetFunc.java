package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.Widget;

import rx.functions.Func1;

/**
 * Converts one config widget into an spm WeatherWidget. The Widget parameter type selects this
 * overload of getWeatherWidget.
 */
final class WeatherWidgetFunc implements Func1<Widget, com.alvefen.cms.entity.spm.WeatherWidget> {

    private static final WeatherWidgetFunc instance = new WeatherWidgetFunc();

    private WeatherWidgetFunc() {

    }

    public static Func1<Widget, com.alvefen.cms.entity.spm.WeatherWidget> create() {
        return instance;
    }

    @Override
    public com.alvefen.cms.entity.spm.WeatherWidget call(Widget widget) {
        return MappingManager.getWeatherWidget(widget);
    }
}
