package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.config.NavigationModel;

import java.util.List;
import java.util.Map;

import rx.functions.Func2;

/**
 * Works like StoriesWithHeadersCombinerFunc, except that the navigation item is fixed at creation
 * instead of passed in. Only the story list and the data source map arrive with each call.
 */
final class StoriesWithHeadersByDatasourceFunc implements Func2<List<SubType>, Map<String, DataSourceModel.DataSource>, HomeAppModelIml.NewsItemDHL<Properties>> {

    private final MappingManager mapperManager;

    private final NavigationModel.Item item;

    private StoriesWithHeadersByDatasourceFunc(MappingManager mm, NavigationModel.Item item) {
        mapperManager = mm;
        this.item = item;
    }

    private static Func2<List<SubType>, Map<String, DataSourceModel.DataSource>, HomeAppModelIml.NewsItemDHL<Properties>> wrap(MappingManager mapperManager, NavigationModel.Item item) {
        return new StoriesWithHeadersByDatasourceFunc(mapperManager, item);
    }

    /**
     * Returns a new object on every call, each with its own manager and item.
     */
    public static Func2<List<SubType>, Map<String, DataSourceModel.DataSource>, HomeAppModelIml.NewsItemDHL<Properties>> create(MappingManager mapperManager, NavigationModel.Item item) {
        return StoriesWithHeadersByDatasourceFunc.wrap(mapperManager, item);
    }

    @Override
    public HomeAppModelIml.NewsItemDHL<Properties> call(List<SubType> subTypes, Map<String, DataSourceModel.DataSource> dataSourceMap) {
        // The fixed item is passed ahead of the per-call arguments.
        return mapperManager.getStoriesWithHeadersByDatasource(item, subTypes, dataSourceMap);
    }
}
