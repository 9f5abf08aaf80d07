package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;

import java.util.Map;

import rx.functions.Func1;

/**
 * Expands one data source into a string-keyed data source map. That map is the input type of
 * lookups such as DataSourceByNameFunc.
 */
final class DataSourceMapFunc implements Func1<DataSourceModel.DataSource, Map<String, DataSourceModel.DataSource>> {

    private static final DataSourceMapFunc instance = new DataSourceMapFunc();

    private DataSourceMapFunc() {

    }

    public static Func1<DataSourceModel.DataSource, Map<String, DataSourceModel.DataSource>> create() {
        return instance;
    }

    @Override
    public Map<String, DataSourceModel.DataSource> call(DataSourceModel.DataSource dataSource) {
        return MappingManager.getDataSourceMap(dataSource);
    }
}
