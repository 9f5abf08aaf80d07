/*
 * Collects the parts of one REST request through chained setters, each returning this, starting
 * from a fresh instance made by getInstance.
 */
package com.alvefen.cms.service;

import java.util.HashMap;
import java.util.Map;

/**
 * One REST request: the endpoint (base URL, ending in "/"), the path under it and the query.
 */
public class RestManagerConfig {
    private String endpoint;
    /**
     * Path starts empty and the query map starts as an empty HashMap, so neither getter returns
     * null unless a caller sets null.
     */
    private String path = "";
    private Map<String, String> queryMap = new HashMap<>();

    public static RestManagerConfig getInstance() {
        return new RestManagerConfig();
    }

    public String getEndpoint() {
        return endpoint;
    }

    public RestManagerConfig setEndpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public String getPath() {
        return path;
    }

    public RestManagerConfig setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * Returns the map held, not a copy, so adding to it changes this config.
     */
    public Map<String, String> getQueryMap() {
        return queryMap;
    }

    /**
     * Keeps the caller's map itself, so later changes to it show here.
     */
    public RestManagerConfig setQueryMap(Map<String, String> queryMap) {
        this.queryMap = queryMap;
        return this;
    }
}
