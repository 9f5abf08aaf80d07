/*
 * Keeps one shared instance holding current and previous page names and hands analytics maps to
 * the Adobe Mobile SDK. Map builders read the previous page from it, so set it before building a
 * map that should report it.
 */
package com.alvefen.wakeup.analytics;

import com.adobe.mobile.Analytics;

import java.util.Map;

/**
 * This class allows for custom analytics to be passed in.
 */
public class AnalyticsManager {

    private static AnalyticsManager analyticsManager;
    private String currentPage = "";
    private String previousPage = "";

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static AnalyticsManager getInstance() {
        if(analyticsManager == null) {
            analyticsManager = new AnalyticsManager();
        }
        return analyticsManager;
    }

    public void fireAnalytics(Map<String, Object> analyticsMap) {

        // The map's pageName entry becomes the tracked state name, and the whole map goes along as
        // context data.
        Analytics.trackState(
                (String) analyticsMap.get("pageName"),
                analyticsMap);

    }

    public String getPreviousPage() {
        return previousPage;
    }

    public AnalyticsManager setPreviousPage(String previousPage) {
        this.previousPage = previousPage;
        return this;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public AnalyticsManager setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
        return this;
    }
}
