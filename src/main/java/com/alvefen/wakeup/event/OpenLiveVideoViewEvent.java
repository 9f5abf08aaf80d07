/*
 * Carries a title and a DataSourceModel.DataSource together; both come from the constructor, and
 * each setter replaces one of them and returns this for chaining. Neither value is checked, so a
 * null passes straight through to readers.
 */
package com.alvefen.wakeup.event;

import com.alvefen.cms.entity.config.DataSourceModel;

public class OpenLiveVideoViewEvent {

    private String title;
    private DataSourceModel.DataSource dataSource;

    public OpenLiveVideoViewEvent(String title, DataSourceModel.DataSource dataSource) {
        this.title = title;
        this.dataSource = dataSource;
    }

    public String getTitle() {
        return title;
    }

    public OpenLiveVideoViewEvent setTitle(String title) {
        this.title = title;
        return this;
    }

    public DataSourceModel.DataSource getDataSource() {
        return dataSource;
    }

    public OpenLiveVideoViewEvent setDataSource(DataSourceModel.DataSource dataSource) {
        this.dataSource = dataSource;
        return this;
    }
}
