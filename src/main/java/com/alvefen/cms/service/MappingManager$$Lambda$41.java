/*
 * Binds a MappingManager plus a RestManagerConfig, a DataSourceModel.DataSource, a String and a
 * Map into an RxJava Func1 that calls dataSourceWeatherOf on that manager. Each emitted DataSource
 * becomes the fifth argument, after the four bound values in field order. The method therefore
 * receives two DataSource arguments: the bound one and the emitted one.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;

import java.util.Map;

import rx.functions.Func1;

final class MappingManager$$Lambda$41 implements Func1 {
    private final MappingManager arg$1;
    private final RestManagerConfig arg$2;
    private final DataSourceModel.DataSource arg$3;
    private final String arg$4;
    private final Map arg$5;

    private MappingManager$$Lambda$41(MappingManager mappingManager, RestManagerConfig restManagerConfig, DataSourceModel.DataSource dataSource, String value, Map map) {
        this.arg$1 = mappingManager;
        this.arg$2 = restManagerConfig;
        this.arg$3 = dataSource;
        this.arg$4 = value;
        this.arg$5 = map;
    }

    private static Func1 get$Lambda(MappingManager mappingManager, RestManagerConfig restManagerConfig, DataSourceModel.DataSource dataSource, String value, Map map) {
        return new MappingManager$$Lambda$41(mappingManager, restManagerConfig, dataSource, value, map);
    }

    /**
     * Creates a new instance per call, because the bound values belong to one pipeline and must
     * not be shared with another.
     */
    public static Func1 lambdaFactory$(MappingManager mappingManager, RestManagerConfig restManagerConfig, DataSourceModel.DataSource dataSource, String value, Map map) {
        return new MappingManager$$Lambda$41(mappingManager, restManagerConfig, dataSource, value, map);
    }

    @Override
    public Object call(Object input) {
        // The incoming value must be a DataSource or null, or the cast throws ClassCastException.
        return this.arg$1.dataSourceWeatherOf(this.arg$2, this.arg$3, this.arg$4, this.arg$5, (DataSourceModel.DataSource) input);
    }
}
