/*
 * Models a JSON document whose data_source array lists named entries, each with a base URL, path,
 * type, source and ad tag. Gson fills the list, and a String-keyed map of DataSource entries can
 * be attached alongside it, but nothing in this class derives that map from the list, so it stays
 * null until setDataSourceMap is called.
 */
package com.alvefen.cms.entity.config;

import com.alvefen.cms.analytics.CmsDataProvider;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class DataSourceModel {
    @SerializedName("data_source")
    private List<DataSource> dataSource;

    /**
     * Not annotated and not built from dataSource; when a caller supplies it, the list and the map
     * are separate containers, so adding to or removing from one does not update the other.
     */
    private HashMap<String, DataSource> dataSourceMap;

    public List<DataSource> getDataSource() {
        return dataSource;
    }

    public DataSourceModel setDataSource(List<DataSource> dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public HashMap<String, DataSource> getDataSourceMap() {
        return dataSourceMap;
    }

    public DataSourceModel setDataSourceMap(HashMap<String, DataSource> dataSourceMap) {
        this.dataSourceMap = dataSourceMap;
        return this;
    }

    /**
     * Non-static inner class, so Java code must create it through an enclosing instance, as in
     * model.new DataSource().
     */
    public class DataSource implements CmsDataProvider {
        private String name;
        @SerializedName("base_url")
        private String baseUrl;
        private String path;
        private String type;
        private String source;
        @SerializedName("ad_tag")
        private String adTag;

        public String getName() {
            return name;
        }

        public DataSource setName(String name) {
            this.name = name;
            return this;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public DataSource setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public String getPath() {
            return path;
        }

        public DataSource setPath(String path) {
            this.path = path;
            return this;
        }

        public String getType() {
            return type;
        }

        public DataSource setType(String type) {
            this.type = type;
            return this;
        }

        public String getSource() {
            return source;
        }

        public DataSource setSource(String source) {
            this.source = source;
            return this;
        }

        public String getAdTag() {
            return adTag;
        }

        public DataSource setAdTag(String adTag) {
            this.adTag = adTag;
            return this;
        }

        /**
         * Reports the source field as the content CMS value, so getSource and getContentCms always
         * return the same string, null included.
         */
        @Override
        public String getContentCms() {
            return source;
        }
    }

}
