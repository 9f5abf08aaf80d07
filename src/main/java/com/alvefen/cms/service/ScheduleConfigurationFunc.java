package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;
import com.alvefen.cms.entity.config.DataSourceModel;

import rx.functions.Func1;

/**
 * Maps a data source to the schedule configuration. It keeps a MappingManager because
 * getScheduleConfiguration is an instance method, unlike the static calls the shared-instance
 * functions use.
 */
final class ScheduleConfigurationFunc implements Func1<DataSourceModel.DataSource, ConfigResponse.Schedule> {

    private final MappingManager mapperManager;

    private ScheduleConfigurationFunc(MappingManager mm) {
        mapperManager = mm;
    }

    private static Func1<DataSourceModel.DataSource, ConfigResponse.Schedule> wrap(MappingManager mm) {
        return new ScheduleConfigurationFunc(mm);
    }

    /**
     * Returns a new object on every call, bound to the manager given here.
     */
    public static Func1<DataSourceModel.DataSource, ConfigResponse.Schedule> create(MappingManager mm) {
        return ScheduleConfigurationFunc.wrap(mm);
    }

    @Override
    public ConfigResponse.Schedule call(DataSourceModel.DataSource dataSource) {
        return mapperManager.getScheduleConfiguration(dataSource);
    }
}
