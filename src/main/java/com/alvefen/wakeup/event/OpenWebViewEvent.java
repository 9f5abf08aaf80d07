/*
 * Holds either a url or a title with a data source, and each setter returns this for chaining.
 */
package com.alvefen.wakeup.event;

import com.alvefen.cms.entity.config.DataSourceModel;

/**
 * A {@link OpenWebViewEvent} is used to notify EventBus that a web view should be opened
 *
 */
public class OpenWebViewEvent {

    private String url;
    private String title;
    private DataSourceModel.DataSource dataSource;

    /**
     * Leaves url null, so readers of this form must use the title and data source.
     */
    public OpenWebViewEvent(String title, DataSourceModel.DataSource dataSource) {
        this.title = title;
        this.dataSource = dataSource;
    }

    /**
     * Leaves title and data source null until they are set.
     */
    public OpenWebViewEvent(String url) {
        this.url = url;
    }

    public DataSourceModel.DataSource getDataSource() {
        return dataSource;
    }

    public OpenWebViewEvent setDataSource(DataSourceModel.DataSource dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public OpenWebViewEvent setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public OpenWebViewEvent setUrl(String url) {
        this.url = url;
        return this;
    }

}
