package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fetches the stories for one home news item as a stream of SubType. It keeps a MappingManager
 * because getStoriesWithHeaders with a news item is an instance method.
 */
final class StoriesWithHeadersFunc implements Func1<ConfigResponse.Home.NewsItem, Observable<SubType>> {

    private final MappingManager mapperManager;

    private StoriesWithHeadersFunc(MappingManager mm) {
        mapperManager = mm;
    }

    private static Func1<ConfigResponse.Home.NewsItem, Observable<SubType>> wrap(MappingManager mm) {
        return new StoriesWithHeadersFunc(mm);
    }

    /**
     * Returns a new object on every call, bound to the given manager.
     */
    public static Func1<ConfigResponse.Home.NewsItem, Observable<SubType>> create(MappingManager mm) {
        return StoriesWithHeadersFunc.wrap(mm);
    }

    @Override
    public Observable<SubType> call(ConfigResponse.Home.NewsItem newsItem) {
        return mapperManager.getStoriesWithHeaders(newsItem);
    }
}
