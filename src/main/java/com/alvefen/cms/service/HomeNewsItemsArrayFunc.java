package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns the news item array into a stream of single items, taking its output from
 * HomeNewsItemsConfigFunc.
 */
final class HomeNewsItemsArrayFunc implements Func1<ConfigResponse.Home.NewsItem[], Observable<ConfigResponse.Home.NewsItem>> {

    private static final HomeNewsItemsArrayFunc instance = new HomeNewsItemsArrayFunc();

    private HomeNewsItemsArrayFunc() {

    }

    public static Func1<ConfigResponse.Home.NewsItem[], Observable<ConfigResponse.Home.NewsItem>> create() {
        return instance;
    }

    @Override
    public Observable<ConfigResponse.Home.NewsItem> call(final ConfigResponse.Home.NewsItem[] newsItemArr) {
        // The array parameter type selects this overload of getHomeNewsItemsConifg, not the
        // ConfigResponse one.
        return MappingManager.getHomeNewsItemsConifg(newsItemArr);
    }
}
