package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;
import com.alvefen.cms.entity.config.DataSourceModel;

import rx.functions.Func1;

/**
 * Maps a data source to the galleries configuration. It keeps a MappingManager because
 * getGalleriesConfiguration is an instance method, unlike the static calls the shared-instance
 * functions use.
 */
final class GalleriesConfigurationFunc implements Func1<DataSourceModel.DataSource, ConfigResponse.Galleries> {

    private final MappingManager mapperManager;

    private GalleriesConfigurationFunc(MappingManager mm) {
        mapperManager = mm;
    }

    private static Func1<DataSourceModel.DataSource, ConfigResponse.Galleries> wrap(MappingManager mm) {
        return new GalleriesConfigurationFunc(mm);
    }

    /**
     * Returns a new object on every call, bound to the manager given here.
     */
    public static Func1<DataSourceModel.DataSource, ConfigResponse.Galleries> create(MappingManager mm) {
        return GalleriesConfigurationFunc.wrap(mm);
    }

    @Override
    public ConfigResponse.Galleries call(DataSourceModel.DataSource dataSource) {
        return mapperManager.getGalleriesConfiguration(dataSource);
    }
}
