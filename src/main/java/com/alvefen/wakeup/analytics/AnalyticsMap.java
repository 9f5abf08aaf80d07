/*
 * Declares builders for the maps passed to AnalyticsManager.fireAnalytics: one for the home screen
 * and one for each tracked tap, each given a Context for reading string resources.
 */
package com.alvefen.wakeup.analytics;

import android.content.Context;

import com.alvefen.cms.entity.config.NavigationModel;

import java.util.Map;

/**
 * This class returns analytics maps to be fired at the {@link AnalyticsManager}
 */
public interface AnalyticsMap {

    Map<String, Object> getHomepageMap(Context context);

    /**
     * In the default implementation the item's title picks the page section.
     */
    Map<String, Object> getClickVideoMap(Context context, NavigationModel.Item item);

    Map<String, Object> getClickTabMap(Context context, NavigationModel.Item item);

    Map<String, Object> getClickSettingsMap(Context context);

    Map<String, Object> getClickAlarmFromSettingsMap(Context context);

    Map<String, Object> getClickAddAlarmMap(Context context);

    Map<String, Object> getClickSetAlarmMap(Context context);

    Map<String, Object> getClickEditAlarmMap(Context context);

    Map<String, Object> getClickAlarmFromToolbarMap(Context context);

}
