/*
 * Supplies a screen view's hit map and page fields; AnalyticsHandler stores the content cms of
 * HOME screens.
 */
package com.alvefen.cms.analytics;

import java.util.Map;

public interface TrackScreenViewInterface {
    Map<String, String> map(TrackSiteInterface siteInterface);

    TrackScreenView getScreen();

    String getPageName();

    String getPageTitle();

    String getPageUrl(String domain);

    String getPageContentType();

    String getContentCms();
}
