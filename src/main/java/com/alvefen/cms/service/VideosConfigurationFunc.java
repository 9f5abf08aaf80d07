package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;
import com.alvefen.cms.entity.config.DataSourceModel;

import rx.functions.Func1;

/**
 * Maps a data source to the videos configuration. It keeps a MappingManager because
 * getVideosConfiguration is an instance method, unlike the static calls the shared-instance
 * functions use.
 */
final class VideosConfigurationFunc implements Func1<DataSourceModel.DataSource, ConfigResponse.Videos> {

    private final MappingManager mapperManager;

    private VideosConfigurationFunc(MappingManager mm) {
        mapperManager = mm;
    }

    private static Func1<DataSourceModel.DataSource, ConfigResponse.Videos> wrap(MappingManager mm) {
        return new VideosConfigurationFunc(mm);
    }

    /**
     * Returns a new object on every call, bound to the manager given here.
     */
    public static Func1<DataSourceModel.DataSource, ConfigResponse.Videos> create(MappingManager mm) {
        return VideosConfigurationFunc.wrap(mm);
    }

    @Override
    public ConfigResponse.Videos call(DataSourceModel.DataSource dataSource) {
        return mapperManager.getVideosConfiguration(dataSource);
    }
}
