package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigResponse;

import rx.functions.Func1;

/**
 * Builds the schedule entity from the full config response. This is distinct from
 * ScheduleConfigurationFunc, which starts from a data source.
 */
final class ScheduleFunc implements Func1<ConfigResponse, com.alvefen.cms.entity.schedule.Schedule> {

    private static final ScheduleFunc instance = new ScheduleFunc();

    private ScheduleFunc() {

    }

    public static Func1<ConfigResponse, com.alvefen.cms.entity.schedule.Schedule> create() {
        return instance;
    }

    @Override
    public com.alvefen.cms.entity.schedule.Schedule call(ConfigResponse configResponse) {
        return MappingManager.getSchedule(configResponse);
    }
}
