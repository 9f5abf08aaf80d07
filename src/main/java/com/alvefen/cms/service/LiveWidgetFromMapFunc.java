package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.Widget;

import java.util.Map;

import rx.functions.Func1;

/**
 * Builds a LiveWidget from a string-keyed widget map, which is the same map type that
 * WidgetMapFunc returns. It is stateless, so one instance is shared.
 */
final class LiveWidgetFromMapFunc implements Func1<Map<String, Widget>, com.alvefen.cms.entity.spm.LiveWidget> {

    private static final LiveWidgetFromMapFunc instance = new LiveWidgetFromMapFunc();

    private LiveWidgetFromMapFunc() {

    }

    public static Func1<Map<String, Widget>, com.alvefen.cms.entity.spm.LiveWidget> create() {
        return instance;
    }

    @Override
    public com.alvefen.cms.entity.spm.LiveWidget call(Map<String, Widget> widgetMap) {
        return MappingManager.getLiveWidget(widgetMap);
    }
}
