package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.Widget;

import rx.functions.Func1;

/**
 * Converts one config widget into an spm TrafficWidget. The Widget parameter type selects this
 * overload of getTrafficWidget.
 */
final class TrafficWidgetFunc implements Func1<Widget, com.alvefen.cms.entity.spm.TrafficWidget> {

    private static final TrafficWidgetFunc instance = new TrafficWidgetFunc();

    private TrafficWidgetFunc() {

    }

    public static Func1<Widget, com.alvefen.cms.entity.spm.TrafficWidget> create() {
        return instance;
    }

    @Override
    public com.alvefen.cms.entity.spm.TrafficWidget call(Widget widget) {
        return MappingManager.getTrafficWidget(widget);
    }
}
