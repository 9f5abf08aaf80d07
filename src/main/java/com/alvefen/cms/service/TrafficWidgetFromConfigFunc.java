package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;

import rx.functions.Func1;

/**
 * Reads the traffic widget from the config response. It is stateless, so create always returns the
 * one shared instance.
 */
final class TrafficWidgetFromConfigFunc implements Func1<ConfigResponse, com.alvefen.cms.entity.spm.TrafficWidget> {

    private static final TrafficWidgetFromConfigFunc instance = new TrafficWidgetFromConfigFunc();

    private TrafficWidgetFromConfigFunc() {

    }

    public static Func1<ConfigResponse, com.alvefen.cms.entity.spm.TrafficWidget> create() {
        return instance;
    }

    @Override
    public com.alvefen.cms.entity.spm.TrafficWidget call(ConfigResponse configResponse) {
        // The ConfigResponse parameter type selects this overload of getTrafficWidget.
        return MappingManager.getTrafficWidget(configResponse);
    }
}
