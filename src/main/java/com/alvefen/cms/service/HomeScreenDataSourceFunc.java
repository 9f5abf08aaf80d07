package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;

import java.util.Map;

import rx.functions.Func1;

/**
 * Picks the home screen data source out of a string-keyed data source map. The class has no
 * fields, so one shared instance serves every caller.
 */
final class HomeScreenDataSourceFunc implements Func1<Map<String, DataSourceModel.DataSource>, DataSourceModel.DataSource> {

    private static final HomeScreenDataSourceFunc instance = new HomeScreenDataSourceFunc();

    private HomeScreenDataSourceFunc() {

    }

    public static Func1<Map<String, DataSourceModel.DataSource>, DataSourceModel.DataSource> create() {
        return instance;
    }

    @Override
    public DataSourceModel.DataSource call(Map<String, DataSourceModel.DataSource> tMap) {
        return MappingManager.getHomeScreenDataSource(tMap);
    }
}
