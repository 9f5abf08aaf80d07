package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;

import rx.functions.Func1;

/**
 * Reads the live widget from the config response. It is stateless, so create always returns the
 * one shared instance.
 */
final class LiveWidgetFromConfigFunc implements Func1<ConfigResponse, com.alvefen.cms.entity.spm.LiveWidget> {

    private static final LiveWidgetFromConfigFunc instance = new LiveWidgetFromConfigFunc();

    private LiveWidgetFromConfigFunc() {

    }

    public static Func1<ConfigResponse, com.alvefen.cms.entity.spm.LiveWidget> create() {
        return instance;
    }

    @Override
    public com.alvefen.cms.entity.spm.LiveWidget call(ConfigResponse configResponse) {
        // The ConfigResponse parameter type selects this overload of getLiveWidget.
        return MappingManager.getLiveWidget(configResponse);
    }
}
