/*
 * Holds the settings for a mapping manager, namely several endpoint URLs, a configuration model
 * and an app mode, which are filled in through setters that each return this same instance so that
 * calls can be chained.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.ConfigurationModel;

/**
 * MappingObject Manager configuration
 */
public class MappingManagerConfig {

    private String configurationUrl;

    private ConfigurationModel configurationModel;

    /**
     * Stays null until it is set, and getAppMode then reports PRODUCTION in its place.
     */
    private AppMode appMode;

    private String brightcoveTokenUrl;

    private String jsonConfigUrl;

    private String killswitchUrl;


    public String getKillswitchUrl() {
        return killswitchUrl;
    }

    /**
     * Each setter stores its value without any check, null included, and returns this so that
     * calls can be chained.
     */
    public MappingManagerConfig setKillswitchUrl(String killswitchUrl) {
        this.killswitchUrl = killswitchUrl;
        return this;
    }

    public String getJsonConfigUrl() {
        return jsonConfigUrl;
    }

    public MappingManagerConfig setJsonConfigUrl(String jsonConfigUrl) {
        this.jsonConfigUrl = jsonConfigUrl;
        return this;
    }

    public String getBrightcoveTokenUrl() {
        return brightcoveTokenUrl;
    }

    public MappingManagerConfig setBrightcoveTokenUrl(String brightcoveTokenUrl) {
        this.brightcoveTokenUrl = brightcoveTokenUrl;
        return this;
    }

    public AppMode getAppMode() {
        // A null field falls back to PRODUCTION, so this never returns null, and setting null
        // again restores that default.
        return appMode != null ? appMode : AppMode.PRODUCTION;
    }

    public MappingManagerConfig setAppMode(AppMode appMode) {
        this.appMode = appMode;
        return this;
    }

    public String getConfigurationUrl() {
        return configurationUrl;
    }

    public MappingManagerConfig setConfigurationUrl(String configurationUrl) {
        this.configurationUrl = configurationUrl;
        return this;
    }

    public MappingManagerConfig initAsync(){
        return this;
    }

}
