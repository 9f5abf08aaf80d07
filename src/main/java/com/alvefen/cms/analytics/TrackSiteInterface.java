/*
 * Site values a screen view adapter reads back from AnalyticsHandler.
 */
package com.alvefen.cms.analytics;

public interface TrackSiteInterface {
    String getSiteId();

    String getSiteFormat();

    String getSiteDomain();
}
