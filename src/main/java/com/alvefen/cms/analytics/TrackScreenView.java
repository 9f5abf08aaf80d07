/*
 * Screen types for screen views; AnalyticsHandler acts specially only on HOME.
 */
package com.alvefen.cms.analytics;

public enum TrackScreenView {
    HOME, IMAGE, LIST_STORY, STORY, LIST_VIDEO,
    MAP_TRAFFIC, MAP_WEATHER, MAP_INCIDENTS,
    PHOTO, WEATHER_EXTENDED, VIDEO_FORECAST, VIDEO,
    WEATHER_CURRENT_CONDITIONS, OTHER
}
