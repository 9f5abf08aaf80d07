/*
 * Seven constants naming data source kinds; DataSource.type stays a plain String, not this enum.
 */
package com.alvefen.cms.entity.config;

public enum DataSourceType {
    HOME,
    ALARMS,
    PUSH_NOTIFICATIONS,
    WEBVIEW,
    PLAYLIST,
    LIVE_VIDEO_FEED,
    WEATHER_JSON_FEED
}
