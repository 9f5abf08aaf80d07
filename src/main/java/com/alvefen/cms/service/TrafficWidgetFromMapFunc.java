package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.Widget;

import java.util.Map;

import rx.functions.Func1;

/**
 * Builds a TrafficWidget from a string-keyed widget map, which is the same map type that
 * WidgetMapFunc returns. It is stateless, so one instance is shared.
 */
final class TrafficWidgetFromMapFunc implements Func1<Map<String, Widget>, com.alvefen.cms.entity.spm.TrafficWidget> {

    private static final TrafficWidgetFromMapFunc instance = new TrafficWidgetFromMapFunc();

    private TrafficWidgetFromMapFunc() {

    }

    public static Func1<Map<String, Widget>, com.alvefen.cms.entity.spm.TrafficWidget> create() {
        return instance;
    }

    @Override
    public com.alvefen.cms.entity.spm.TrafficWidget call(Map<String, Widget> widgetMap) {
        return MappingManager.getTrafficWidget(widgetMap);
    }
}
