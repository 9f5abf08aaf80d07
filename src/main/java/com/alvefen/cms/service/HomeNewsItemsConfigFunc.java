package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;

import rx.functions.Func1;

/**
 * Pulls the home news item array out of the config response. HomeNewsItemsArrayFunc then turns
 * that array into a stream.
 */
final class HomeNewsItemsConfigFunc implements Func1<ConfigResponse, ConfigResponse.Home.NewsItem[]> {

    private static final HomeNewsItemsConfigFunc instance = new HomeNewsItemsConfigFunc();

    private HomeNewsItemsConfigFunc() {

    }

    public static Func1<ConfigResponse, ConfigResponse.Home.NewsItem[]> create() {
        return instance;
    }

    @Override
    public ConfigResponse.Home.NewsItem[] call(ConfigResponse configResponse) {
        return MappingManager.getHomeNewsItemsConifg(configResponse);
    }
}
