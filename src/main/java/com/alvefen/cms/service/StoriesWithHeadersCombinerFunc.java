package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;
import com.alvefen.cms.entity.config.DataSourceModel;

import java.util.List;
import java.util.Map;

import rx.functions.Func3;

/**
 * Combines three values into one NewsItemDHL: the story list, the news item the stories belong to,
 * and the data source map. The sources must be supplied in that order.
 */
final class StoriesWithHeadersCombinerFunc implements Func3<List<SubType>, ConfigResponse.Home.NewsItem, Map<String, DataSourceModel.DataSource>, HomeAppModelIml.NewsItemDHL<Properties>> {

    private static final StoriesWithHeadersCombinerFunc instance = new StoriesWithHeadersCombinerFunc();

    private StoriesWithHeadersCombinerFunc() {

    }

    public static Func3<List<SubType>, ConfigResponse.Home.NewsItem, Map<String, DataSourceModel.DataSource>, HomeAppModelIml.NewsItemDHL<Properties>> create() {
        return instance;
    }

    @Override
    public HomeAppModelIml.NewsItemDHL<Properties> call(List<SubType> subtypes, ConfigResponse.Home.NewsItem newsItem, Map<String, DataSourceModel.DataSource> dataSourceMap) {
        // This is the static overload, so the class holds no manager and one instance is shared.
        return MappingManager.getStoriesWithHeaders(subtypes, newsItem, dataSourceMap);
    }
}
