/*
 * Sends Google Analytics hits through one tracker per configured tracking id, and stamps each hit
 * with site-wide custom dimensions. setup stores the site values in static fields and builds the
 * trackers, so it must run before any track call; every instance reads that shared state. Both
 * public track methods end in the private track(Map), which adds the site dimensions and the last
 * home screen's content cms to the hit map and sends it on every tracker. Screen views also add
 * the previous page name and refresh per-screen fields on the trackers.
 */
package com.alvefen.cms.analytics;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Instances hold no state of their own, so new AnalyticsHandler() anywhere sees the values last
 * passed to setup.
 */
public class AnalyticsHandler implements TrackSiteInterface {
    private static String[] trackingIds;
    /**
     * Filled in tracking id order and never cleared, so a second setup call adds a second set of
     * trackers and each hit is then sent by both sets.
     */
    private static List<Tracker> trackers = new ArrayList<>();
    private static String siteMedium;
    private static String siteId;
    private static String siteMetro;
    private static String siteType;
    private static String siteFormat;
    private static String siteVersion = "android";
    private static String siteDomain;
    private static String siteVendor;
    private static String siteFormat2;
    private static String videoSiteAccountId;
    private static GoogleAnalytics analytics;
    /**
     * Null until a HOME screen view supplies a non-null content cms, then kept for every later
     * hit.
     */
    private static String siteContentCms;
    private static String appTheme;
    private static boolean isDebugBuild;

    /**
     * @param context           application context.
     * @param gaiTrackingIds    list of GAi ids.
     * @param gaiSiteMedium     gaiSiteMedium.
     * @param gaiSiteId         gaiSiteId.
     * @param gaiSiteMetro      gaiSiteMetro.
     * @param gaiSiteType       gaiSiteType.
     * @param gaiSiteFormat     gaiSiteFormat.
     * @param gaiSiteDomain     gaiSiteDomain.
     * @param gaiSiteVendor     gaiSiteVendor.
     * @param gaiVideoSiteAccountId     gaiVideoSiteAccountId.
     * @param theme             theme.
     * @param isDebugBuild      build
     */
    public static void setup(final Context context,
                             final String[] gaiTrackingIds,
                             final String gaiSiteMedium,
                             final String gaiSiteId,
                             final String gaiSiteMetro,
                             final String gaiSiteType,
                             final String gaiSiteFormat,
                             final String gaiSiteDomain,
                             final String gaiSiteVendor,
                             final String gaiVideoSiteAccountId,
                             final String theme,
                             final boolean isDebugBuild) {
        // gaiTrackingIds must be non-null because setupTrackers iterates it; an empty array leaves
        // no trackers, and track then sends nothing.
        trackingIds = gaiTrackingIds;
        siteMedium = gaiSiteMedium;
        siteId = gaiSiteId;
        siteMetro = gaiSiteMetro;
        siteType = gaiSiteType;
        siteFormat = gaiSiteFormat;
        siteDomain = gaiSiteDomain;
        siteVendor = gaiSiteVendor;
        videoSiteAccountId = gaiVideoSiteAccountId;
        appTheme = theme;
        AnalyticsHandler.isDebugBuild = isDebugBuild;

        // SITE_FORMAT_2 carries the theme, the same value getTheme returns.
        siteFormat2 = theme;
        // Runs after the assignments above because setupTracker copies those fields onto each new
        // tracker.
        setupTrackers(context);
    }

    /**
     * theme
     *
     * @return theme
     */
    public String getTheme() {
        return appTheme;
    }

    @Override
    public String getSiteId() {
        return siteId;
    }

    @Override
    public String getSiteFormat() {
        return siteFormat;
    }

    @Override
    public String getSiteDomain() {
        return siteDomain;
    }

    private static void setupTrackers(Context context) {
        analytics = GoogleAnalytics.getInstance(context);
        for (String trackId : trackingIds) {
            Tracker tracker = analytics.newTracker(trackId);
            // Values set on a tracker stay on it for every hit it sends.
            setupTracker(tracker);
            trackers.add(tracker);
        }

        Log.d("GA360", "blah");
    }

    private static Tracker setupTracker(Tracker tracker) {
        tracker.set(GaiDimensionKey.SITE_MEDIUM.getMapKey(), siteMedium);
        tracker.set(GaiDimensionKey.SITE_ID.getMapKey(), siteId);
        tracker.set(GaiDimensionKey.SITE_METRO.getMapKey(), siteMetro);
        tracker.set(GaiDimensionKey.SITE_TYPE.getMapKey(), siteType);
        tracker.set(GaiDimensionKey.SITE_FORMAT.getMapKey(), siteFormat);
        tracker.set(GaiDimensionKey.SITE_VERSION.getMapKey(), siteVersion);
        tracker.set(GaiDimensionKey.SITE_DOMAIN.getMapKey(), siteDomain);
        tracker.set(GaiDimensionKey.SITE_VENDOR.getMapKey(), siteVendor);
        tracker.set(GaiDimensionKey.SITE_FORMAT_2.getMapKey(), siteFormat2);
        return tracker;
    }

    /**
     * @param adapter TrackEventAdapter
     */
    public void track(TrackEventDataProvider adapter) {
        // A null adapter only logs a warning, and no hit is sent.
        if (adapter == null) {
            Log.w("GAv4", "Adapter is null. Nothing can be tracked.");
            return;
        }

        Map<String, String> map = adapter.map();

        track(map);
    }

    private void track(final Map<String, String> map) {
        // The site values are put after the adapter's entries, so they replace any value the
        // adapter gave under the same key; the map must therefore be mutable.
        map.put(GaiDimensionKey.SITE_MEDIUM.getMapKey(), siteMedium);
        map.put(GaiDimensionKey.SITE_ID.getMapKey(), siteId);
        map.put(GaiDimensionKey.SITE_METRO.getMapKey(), siteMetro);
        map.put(GaiDimensionKey.SITE_TYPE.getMapKey(), siteType);
        map.put(GaiDimensionKey.SITE_FORMAT.getMapKey(), siteFormat);
        map.put(GaiDimensionKey.SITE_VERSION.getMapKey(), siteVersion);
        map.put(GaiDimensionKey.SITE_DOMAIN.getMapKey(), siteDomain);
        map.put(GaiDimensionKey.SITE_VENDOR.getMapKey(), siteVendor);
        map.put(GaiDimensionKey.SITE_FORMAT_2.getMapKey(), siteFormat2);

        // CONTENT_CMS carries the content cms stored from the last home screen
        map.put(GaiDimensionKey.CONTENT_CMS.getMapKey(), siteContentCms);

        Set<String> keys = map.keySet();
        for (String key : keys) {
            String value = map.get(key);
            Log.w("analytics handler", "key-values: " + key + " : " + value);
        }

        for (Tracker tracker : trackers) {
            // In debug builds automatic dispatch is switched off and queued hits are dispatched at
            // once; because this comes before send, it flushes hits from earlier sends.
            if (isDebugBuild) {
                analytics.setLocalDispatchPeriod(-1);
                analytics.dispatchLocalHits();
            }

            tracker.send(map);
        }
    }

    /**
     * @param adapter TrackScreenViewInterface
     */
    public void track(TrackScreenViewInterface adapter) {
        if (adapter == null) {
            Log.w("GAv4", "Adapter is null. Nothing can be tracked.");
            return;
        }

        // Passing this lets the adapter read the site id, format and domain.
        Map<String, String> map = adapter.map(this);

        Set<String> keys = map.keySet();
        for (String key : keys) {
            String value = map.get(key);
            // Only keys containing the substring "cm" are logged.
            if (key.contains("cm")) {
                Log.w("analytics handler", "key-values1: " + key + " : " + value);
            }
        }

        if (trackers.size() > 0) {
            Tracker tracker = trackers.get(0);
            if (tracker != null) {
                // "&cd" is the screen name field, and it is read before setScreenName below, so it
                // still holds the first tracker's previous screen; with theme "sports", "/weather"
                // becomes "/app/sports/weather", while "/app/news/today" is kept as it is.
                String previousPageName = tracker.get("&cd");
                if (previousPageName != null) {
                    if (previousPageName.contains("/app/news")) {
                        map.put(GaiDimensionKey.CONTENT_PREVIOUS_PAGE_NAME.getMapKey(), previousPageName);
                    } else {
                        map.put(GaiDimensionKey.CONTENT_PREVIOUS_PAGE_NAME.getMapKey(), "/app/" + appTheme + previousPageName);
                    }
                }
            }
        }

        // These page fields stay on each tracker for later hits, events included, until the next
        // screen view replaces them.
        for (Tracker tracker : trackers) {
            tracker.setScreenName(adapter.getPageName());
            tracker.set(GaiDimensionKey.PAGE_TITLE.getMapKey(), adapter.getPageTitle());
            tracker.set(GaiDimensionKey.PAGE_URL.getMapKey(), adapter.getPageUrl(siteDomain));
            tracker.set(GaiDimensionKey.PAGE_CONTENT_TYPE.getMapKey(), adapter.getPageContentType());
        }

        switch (adapter.getScreen()) {
            case HOME:
                // Stored before track(map), so this HOME hit already carries its own content cms;
                // a null value keeps the previous one.
                if (adapter.getContentCms() != null) {
                    siteContentCms = adapter.getContentCms();
                }
                break;
            default:
                break;
        }

        track(map);
    }
}
