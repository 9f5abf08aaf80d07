/*
 * Models a navigation JSON document made of a type string, a list of titled sections that each
 * hold items, and a separate footer list of items. Each item names a data source by identifier,
 * gives its icon as a base URL plus a path, and carries free-form string custom data. Items also
 * implement two analytics provider interfaces, answering both from their own title and identifier
 * fields.
 */
package com.alvefen.cms.entity.config;

import com.alvefen.cms.analytics.TrackDatasourceDataProvider;
import com.alvefen.cms.analytics.TrackEventActionDataProvider;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class NavigationModel {
    private String type;
    /**
     * Protected, unlike its neighbours, so same-package code and subclasses can read or replace
     * the list without going through setSections.
     */
    protected List<Section> sections;
    private List<Item> footer;

    public String getType() {
        return type;
    }

    public NavigationModel setType(String type) {
        this.type = type;
        return this;
    }

    public List<Section> getSections() {
        return sections;
    }

    public NavigationModel setSections(List<Section> sections) {
        this.sections = sections;
        return this;
    }

    public List<Item> getFooter() {
        return footer;
    }

    public NavigationModel setFooter(List<Item> footer) {
        this.footer = footer;
        return this;
    }

    /**
     * Non-static inner class; Java code creates one through an enclosing instance, as in model.new
     * Section(). Its setGuid returns void while its other setters return this.
     */
    public class Section {
        protected String title;
        protected List<Item> items;
        protected String guid;

        public String getTitle() {
            return title;
        }

        public Section setTitle(String title) {
            this.title = title;
            return this;
        }

        public List<Item> getItems() {
            return items;
        }

        public Section setItems(List<Item> items) {
            this.items = items;
            return this;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }
    }

    /**
     * Footer and section items share this type, so code written to handle one also handles the
     * other.
     */
    public class Item implements TrackEventActionDataProvider, TrackDatasourceDataProvider {
        private String title;
        /**
         * Holds only the identifier of a data source; nothing here resolves it against
         * DataSourceModel, and a missing key leaves it null.
         */
        @SerializedName("data_source_identifier")
        private String dataSourceIdentifier;
        @SerializedName("icon_base_url")
        private String iconBaseUrl;
        @SerializedName("icon_path")
        private String iconPath;
        @SerializedName("custom_data")
        private Map<String, String> customData;

        public String getTitle() {
            return title;
        }

        public Item setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getDataSourceIdentifier() {
            return dataSourceIdentifier;
        }

        public Item setDataSourceIdentifier(String dataSourceIdentifier) {
            this.dataSourceIdentifier = dataSourceIdentifier;
            return this;
        }

        public String getIconBaseUrl() {
            return iconBaseUrl;
        }

        public Item setIconBaseUrl(String iconBaseUrl) {
            this.iconBaseUrl = iconBaseUrl;
            return this;
        }

        public String getIconPath() {
            return iconPath;
        }

        public Item setIconPath(String iconPath) {
            this.iconPath = iconPath;
            return this;
        }

        public Map<String, String> getCustomData() {
            return customData;
        }

        public Item setCustomData(Map<String, String> customData) {
            this.customData = customData;
            return this;
        }

        @Override
        public String getDatasourceTitle() {
            return title;
        }

        @Override
        public String getDatasourceIdentifier() {
            return dataSourceIdentifier;
        }

        /**
         * The tracking action is the item title, the same string getDatasourceTitle returns, so a
         * null title yields a null action.
         */
        @Override
        public String getAction() {
            return getTitle();
        }
    }

}
