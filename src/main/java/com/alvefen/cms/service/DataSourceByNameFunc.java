package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;

import java.util.Map;

import rx.functions.Func1;

/**
 * Selects a data source from the map by a name that is fixed when the object is created. Each
 * create call makes a new object that holds its own name.
 */
final class DataSourceByNameFunc implements Func1<Map<String, DataSourceModel.DataSource>, DataSourceModel.DataSource> {

    private final String dataSourceName;

    private DataSourceByNameFunc(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

    private static Func1<Map<String, DataSourceModel.DataSource>, DataSourceModel.DataSource> wrap(String dataSourceName) {
        return new DataSourceByNameFunc(dataSourceName);
    }

    public static Func1<Map<String, DataSourceModel.DataSource>, DataSourceModel.DataSource> create(String dataSourceName) {
        return DataSourceByNameFunc.wrap(dataSourceName);
    }

    @Override
    public DataSourceModel.DataSource call(Map<String, DataSourceModel.DataSource> subTypeMap) {
        // The name goes first and the map second, matching the parameter order of getDataSource.
        return MappingManager.getDataSource(dataSourceName, subTypeMap);
    }
}
