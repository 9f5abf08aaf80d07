package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;

import rx.functions.Func1;

/**
 * Maps a data source to the breaking news model. getBreakingNews is an instance method, so each
 * create call wraps the given manager in a new object.
 */
final class BreakingNewsFunc implements Func1<DataSourceModel.DataSource, BreakingNewsModel> {

    private final MappingManager mapperManager;

    private BreakingNewsFunc(MappingManager mm) {
        mapperManager = mm;
    }

    private static Func1<DataSourceModel.DataSource, BreakingNewsModel> wrap(MappingManager mm) {
        return new BreakingNewsFunc(mm);
    }

    public static Func1<DataSourceModel.DataSource, BreakingNewsModel> create(MappingManager mm) {
        return BreakingNewsFunc.wrap(mm);
    }

    @Override
    public BreakingNewsModel call(DataSourceModel.DataSource tDataSource) {
        return mapperManager.getBreakingNews(tDataSource);
    }
}
