package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.Widget;

import rx.functions.Func1;

/**
 * Converts one config widget into an spm LiveWidget. The Widget parameter type selects this
 * overload of getLiveWidget.
 */
final class LiveWidgetFunc implements Func1<Widget, com.alvefen.cms.entity.spm.LiveWidget> {

    private static final LiveWidgetFunc instance = new LiveWidgetFunc();

    private LiveWidgetFunc() {

    }

    public static Func1<Widget, com.alvefen.cms.entity.spm.LiveWidget> create() {
        return instance;
    }

    @Override
    public com.alvefen.cms.entity.spm.LiveWidget call(Widget widget) {
        return MappingManager.getLiveWidget(widget);
    }
}
