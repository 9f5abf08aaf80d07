package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;

import rx.functions.Func1;

/**
 * Turns a config response into an AppConfig. It is stateless, so create always returns the same
 * shared instance.
 */
final class AppConfigFunc implements Func1<ConfigResponse, AppConfig> {

    private static final AppConfigFunc instance = new AppConfigFunc();

    private AppConfigFunc() {

    }

    public static Func1<ConfigResponse, AppConfig> create() {
        return instance;
    }

    @Override
    public AppConfig call(ConfigResponse configResponse) {
        return MappingManager.getAppConfig(configResponse);
    }
}
