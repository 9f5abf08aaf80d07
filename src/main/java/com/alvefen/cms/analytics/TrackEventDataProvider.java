/*
 * Supplies an event's category, label, summary and the hit map AnalyticsHandler fills.
 */
package com.alvefen.cms.analytics;

import java.util.Map;

public interface TrackEventDataProvider extends TrackEventActionDataProvider {
    String getCategory();

    String getLabel();

    String getSummary();

    Map<String, String> map();
}
