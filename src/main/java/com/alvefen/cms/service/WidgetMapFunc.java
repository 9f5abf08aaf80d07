package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.Widget;

import java.util.Map;

import rx.functions.Func1;

/**
 * Turns one widget into a string-keyed widget map, which is the input type of the FromMap widget
 * functions.
 */
final class WidgetMapFunc implements Func1<Widget, Map<String, Widget>> {

    private static final WidgetMapFunc instance = new WidgetMapFunc();

    private WidgetMapFunc() {

    }

    public static Func1<Widget, Map<String, Widget>> create() {
        return instance;
    }

    @Override
    public Map<String, Widget> call(Widget widget) {
        return MappingManager.getWidgetMap(widget);
    }
}
