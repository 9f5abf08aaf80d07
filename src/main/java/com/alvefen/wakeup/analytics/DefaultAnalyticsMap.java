/*
 * Builds the key/value maps handed to AnalyticsManager.fireAnalytics. getHomepageMap assembles the
 * base map from fixed strings and app string resources. Every click builder gets a new map by
 * calling it again, then overwrites or adds the keys for its own screen. Click builders also read
 * the previous page from the AnalyticsManager singleton to fill c57/v57, and log the finished map
 * through printAnalytics before returning it. The class keeps no per-call state, so one shared
 * object serves all callers.
 */
package com.alvefen.wakeup.analytics;

import android.content.Context;
import android.util.Log;

import com.alvefen.cms.entity.config.NavigationModel;
import com.alvefen.wakeup.R;

import java.util.HashMap;
import java.util.Map;

/**
 * This gets a map for analytics.
 */
public class DefaultAnalyticsMap implements AnalyticsMap {

    /**
     * Lazily created shared instance; the class has no instance fields, so sharing it carries no
     * state between calls.
     */
    private static DefaultAnalyticsMap defaultAnalyticsMap;

    /**
     * Returns the instance created on the first call, every time after that.
     */
    public static DefaultAnalyticsMap newInstance() {
        if (defaultAnalyticsMap == null) {
            defaultAnalyticsMap = new DefaultAnalyticsMap();
        }
        return defaultAnalyticsMap;
    }

    /**
     * Writes each entry as key=value under the Adobe log tag, between two marker lines; HashMap
     * iteration puts the entries in no fixed order. The first line goes to standard output rather
     * than to the log.
     */
    private void printAnalytics(Map<String, Object> result) {
        System.out.println("Analytics Output:");
        Log.d("Adobe", "-----------------------------");
        for (String key : result.keySet()) {
            Log.d("Adobe", key + "=" + result.get(key));
        }
        Log.d("Adobe", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
    }

    /**
     * Returns a new HashMap on each call, so callers can change it without touching other maps.
     * Resource strings are resolved through the given Context; h1 and h2 join the same three
     * resources with | but in different orders.
     */
    @Override
    public Map<String, Object> getHomepageMap(Context context) {
        // Declare the Map
        Map<String, Object> result = new HashMap<>();
        // pageName also becomes the state name in AnalyticsManager.fireAnalytics, and v55 repeats
        // it; every builder below changes both together.
        result.put("pageName", "/app/wakeup-alarm/home/");
        result.put("ch", "online");
        result.put("events", "event1");
        result.put("h1", context.getString(R.string.metro_market) + "|" + context.getString(R.string.site_format) + "|" + context.getString(R.string.originating_site));
        result.put("h2", context.getString(R.string.site_format) + "|" + context.getString(R.string.metro_market) + "|" + context.getString(R.string.originating_site));
        result.put("h3", "online");
        result.put("c13", "home");
        result.put("v13", "home");
        result.put("c16", "android");
        result.put("v16", "android");
        result.put("c21", context.getString(R.string.originating_site));
        result.put("v21", context.getString(R.string.originating_site));
        result.put("c22", "homepage");
        result.put("v22", "homepage");
        result.put("c35", context.getString(R.string.metro_market));
        result.put("v35", context.getString(R.string.metro_market));
        result.put("c36", context.getString(R.string.app_vendor));
        result.put("v36", context.getString(R.string.app_vendor));
        result.put("c42", context.getString(R.string.property_id));
        result.put("v42", context.getString(R.string.property_id));
        result.put("c43", context.getString(R.string.site_format));
        result.put("v43", context.getString(R.string.site_format));
        result.put("c28", "main");
        result.put("v28", "main");
        result.put("v55", "/app/wakeup-alarm/home/");
        result.put("v56", "online");
        String appBuild = "release";
        // Produces a tag like (r)mysite_v2.3.0: the first letter of the lowercased build label in
        // parentheses, then originating_site with every hyphen removed (my-site becomes mysite),
        // then a fixed version suffix.
        appBuild = "(" + appBuild.toLowerCase().substring(0, 1) + ")" + context.getString(R.string.originating_site).replaceAll("-", "") + "_v2.3.0";
        result.put("c67", appBuild);
        result.put("v67", appBuild);
        result.put("server", context.getString(R.string.side_domain));
        return result;
    }

    /**
     * The title is hyphenated and lowercased before matching, so Morning Weather becomes
     * morning-weather and takes the weather branch. Branches are tested in the order weather,
     * live, news, so a title containing both live and news is reported as live.
     */
    @Override
    public Map<String, Object> getClickVideoMap(Context context, NavigationModel.Item item) {

        // Strip out the variables
        String itemTitle = item.getTitle().replace(" ", "-").toLowerCase();
        // AnalyticsManager starts the previous page as an empty string; a null passed to
        // setPreviousPage would make this call throw.
        String previousPage = AnalyticsManager.getInstance().getPreviousPage().replace(" ", "-").toLowerCase();

        // Configure the specific Analytics
        Map<String, Object> result = getHomepageMap(context);

        // Only the weather and live branches add v8; the news and fallback branches leave it
        // absent, because the base map has none.
        if (itemTitle.toLowerCase().contains("weather")) {
            result.put("pageName", "/app/wakeup-alarm/weather/");
            result.put("v55", "/app/wakeup-alarm/weather/");
            result.put("c13", "weather");
            result.put("v13", "weather");
            result.put("v8", "weather");
            result.put("ch", "weather");
            result.put("h3", "weather");
            result.put("v56", "weather");
        } else if (itemTitle.toLowerCase().contains("live")) {
            result.put("pageName", "/app/wakeup-alarm/live/");
            result.put("v55", "/app/wakeup-alarm/live/");
            result.put("c13", "live");
            result.put("v13", "live");
            result.put("ch", "news");
            result.put("c14", "local");
            result.put("v14", "local");
            result.put("h3", "news|local");
            result.put("v8", "live");
            result.put("v56", "news");
        } else if (itemTitle.toLowerCase().contains("news")) {
            result.put("pageName", "/app/wakeup-alarm/news/");
            result.put("v55", "/app/wakeup-alarm/news/");
            result.put("ch", "news");
            result.put("c14", "local");
            result.put("v14", "local");
            result.put("h3", "news|local");
            result.put("c13", "news");
            result.put("v13", "news");
            result.put("v56", "news");
        } else {
            // The fallback uses the hyphenated title as the path, for example Top Stories gives
            // /app/wakeup-alarm/top-stories/.
            result.put("pageName", "/app/wakeup-alarm/" + itemTitle + "/");
            result.put("v55", "/app/wakeup-alarm/" + itemTitle + "/");
            result.put("c13", itemTitle);
            result.put("v13", itemTitle);
            result.put("c14", "local");
            result.put("v14", "local");
            result.put("v56", "news");
            result.put("ch", "news");
            result.put("h3", "news|local");
        }

        // These overrides run after the branch, so every video click reports event16 and the video
        // type, whatever the title.
        result.put("events", "event16");
        result.put("c22", "video");
        result.put("v22", "video");

        // When no previous page is recorded, c57/v57 are left out instead of being sent with an
        // empty path segment.
        if (!previousPage.equals("")) {
            result.put("c57", "/app/wakeup-alarm/" + previousPage + "/");
            result.put("v57", "/app/wakeup-alarm/" + previousPage + "/");
        }

        // Return it
        printAnalytics(result);
        return result;
    }

    /**
     * Unlike getClickVideoMap, this only lowercases the title, so spaces stay in the page path.
     * Matching order is weather, traffic, pollen, then facebook or social, so a title containing
     * both weather and traffic counts as weather.
     */
    @Override
    public Map<String, Object> getClickTabMap(Context context, NavigationModel.Item item) {

        // Strip out the variables
        String itemTitle = item.getTitle().toLowerCase();
        String previousPage = AnalyticsManager.getInstance().getPreviousPage().replace(" ", "-").toLowerCase();

        // Configure the specific Analytics
        Map<String, Object> result = getHomepageMap(context);

        if (itemTitle.toLowerCase().contains("weather")) {
            result.put("pageName", "/app/wakeup-alarm/weather/");
            result.put("v55", "/app/wakeup-alarm/weather/");
            result.put("c13", "weather");
            result.put("v13", "weather");
            result.put("ch", "weather");
            result.put("h3", "weather");
            result.put("v56", "weather");
        } else if (itemTitle.toLowerCase().contains("traffic")) {
            result.put("pageName", "/app/wakeup-alarm/traffic/");
            result.put("v55", "/app/wakeup-alarm/traffic/");
            result.put("c13", "traffic");
            result.put("v13", "traffic");
            result.put("ch", "news");
            result.put("h3", "news");
        } else if (itemTitle.toLowerCase().contains("pollen")) {
            result.put("pageName", "/app/wakeup-alarm/pollen count/");
            result.put("v55", "/app/wakeup-alarm/pollen count/");
            result.put("c13", "pollen count");
            result.put("v13", "pollen count");
            result.put("ch", "news");
            result.put("h3", "news");
        } else if (itemTitle.toLowerCase().contains("facebook") || itemTitle.toLowerCase().contains("social")) {
            result.put("pageName", "/app/wakeup-alarm/facebook/");
            result.put("v55", "/app/wakeup-alarm/facebook/");
            result.put("c13", "facebook");
            result.put("v13", "facebook");
            result.put("ch", "news");
            result.put("h3", "news");
        } else {
            // For example, a Top Stories tab yields /app/wakeup-alarm/top stories/ and c13 top
            // stories.
            result.put("pageName", "/app/wakeup-alarm/" + itemTitle + "/");
            result.put("v55", "/app/wakeup-alarm/" + itemTitle + "/");
            result.put("c13", itemTitle);
            result.put("v13", itemTitle);
            result.put("ch", "news");
            result.put("h3", "news");
        }
        // Every tab click reports event1 and the section front type, whichever branch ran.
        result.put("events", "event1");
        result.put("c22", "section front");
        result.put("v22", "section front");
        // This runs after the branches, so v56 follows the channel each branch set.
        result.put("v56", result.get("ch"));

        result.remove("v8");

        if (!previousPage.equals("")) {
            result.put("c57", "/app/wakeup-alarm/" + previousPage + "/");
            result.put("v57", "/app/wakeup-alarm/" + previousPage + "/");
        }

        // Return it
        printAnalytics(result);
        return result;
    }

    /**
     * Unlike the video and tab maps, the settings and alarm builders always write c57/v57; with an
     * empty previous page the value becomes /app/wakeup-alarm//.
     */
    @Override
    public Map<String, Object> getClickSettingsMap(Context context) {

        // Destructure the previous page
        String previousPage = AnalyticsManager.getInstance().getPreviousPage().replace(" ", "-").toLowerCase();

        // Configure the specific Analytics
        Map<String, Object> result = getHomepageMap(context);

        // Put in the settings page values
        result.put("pageName", "/app/wakeup-alarm/settings/");
        result.remove("v8");
        // h3 and events are not overridden here, so this map keeps online and event1 from the base
        // map while ch reads settings and v56 reads alarm.
        result.put("ch", "settings");

        result.put("c13", "settings");
        result.put("v13", "settings");

        result.put("c14", "local");
        result.put("v14", "local");

        result.put("c22", "settings");
        result.put("v22", "settings");
        result.put("v55", "/app/wakeup-alarm/settings/");
        result.put("v56", "alarm");

        result.put("c57", "/app/wakeup-alarm/" + previousPage + "/");
        result.put("v57", "/app/wakeup-alarm/" + previousPage + "/");

        // Return it
        printAnalytics(result);
        return result;
    }

    // The following functions relate to the Alarms

    @Override
    public Map<String, Object> getClickAlarmFromSettingsMap(Context context) {
        // Destructure the previous page
        String previousPage = AnalyticsManager.getInstance().getPreviousPage().replace(" ", "-").toLowerCase();

        // Configure the specific Analytics
        Map<String, Object> result = getHomepageMap(context);

        // Shares the alarm-on page path with getClickAlarmFromToolbarMap. The two maps differ only
        // in their c17/v17 and h3 values: set-alarm here, set-alarm-shortcut there.
        result.put("pageName", "/app/wakeup-alarm/alarm-on/");
        result.remove("v8");
        result.put("ch", "settings");

        result.put("c14", "alarm-settings");
        result.put("v14", "alarm-settings");

        result.put("v17", "set-alarm");
        result.put("c17", "set-alarm");

        // h3 joins the ch, c14 and c17 values above with |, so changing one of them needs the
        // matching change here.
        result.put("h3", "settings|alarm-settings|set-alarm");

        result.put("c13", "alarm on button");
        result.put("v13", "alarm on button");

        result.put("c22", "settings");
        result.put("v22", "settings");

        result.put("v55", "/app/wakeup-alarm/alarm-on/");

        result.put("ch", "settings");
        result.put("v56", "settings");

        result.put("events", "event1");

        result.put("c57", "/app/wakeup-alarm/" + previousPage + "/");
        result.put("v57", "/app/wakeup-alarm/" + previousPage + "/");

        // Return it
        printAnalytics(result);
        return result;
    }

    /**
     * Like the set and edit builders, this leaves events at the base map's event1 and builds h3
     * from settings, alarm-settings and its own action.
     */
    @Override
    public Map<String, Object> getClickAddAlarmMap(Context context) {
        // Destructure the previous page
        String previousPage = AnalyticsManager.getInstance().getPreviousPage().replace(" ", "-").toLowerCase();

        // Configure the specific Analytics
        Map<String, Object> result = getHomepageMap(context);

        result.put("pageName", "/app/wakeup-alarm/add-alarm/");
        result.remove("v8");
        result.put("c13", "add alarm");
        result.put("v13", "add alarm");
        result.put("ch", "settings");

        result.put("c14", "alarm-settings");
        result.put("v14", "alarm-settings");

        result.put("c17", "add-alarm");
        result.put("v17", "add-alarm");
        result.put("h3", "settings|alarm-settings|add-alarm");

        result.put("c22", "settings");
        result.put("v22", "settings");

        result.put("v55", "/app/wakeup-alarm/add-alarm/");
        result.put("v56", "settings");

        result.put("c57", "/app/wakeup-alarm/" + previousPage + "/");
        result.put("v57", "/app/wakeup-alarm/" + previousPage + "/");

        // Return it
        printAnalytics(result);
        return result;
    }

    /**
     * Differs from getClickEditAlarmMap only in its action strings: the alarm-set path, save-alarm
     * for c17/v17 and h3, and alarm set for c13/v13.
     */
    @Override
    public Map<String, Object> getClickSetAlarmMap(Context context) {
        // Destructure the previous page
        String previousPage = AnalyticsManager.getInstance().getPreviousPage().replace(" ", "-").toLowerCase();

        // Configure the specific Analytics
        Map<String, Object> result = getHomepageMap(context);
        result.put("pageName", "/app/wakeup-alarm/alarm-set/");
        result.put("ch", "settings");

        result.put("c14", "alarm-settings");
        result.put("v14", "alarm-settings");

        result.put("c17", "save-alarm");
        result.put("v17", "save-alarm");
        result.put("h3", "settings|alarm-settings|save-alarm");

        result.remove("v8");
        result.put("c13", "alarm set");
        result.put("v13", "alarm set");
        result.put("c22", "settings");
        result.put("v22", "settings");
        result.put("v55", "/app/wakeup-alarm/alarm-set/");
        result.put("v56", "settings");

        result.put("c57", "/app/wakeup-alarm/" + previousPage + "/");
        result.put("v57", "/app/wakeup-alarm/" + previousPage + "/");

        // Return it
        printAnalytics(result);
        return result;
    }

    /**
     * Same keys as the set builder; only the page path and the edit action strings in c13/v13,
     * c17/v17 and h3 differ.
     */
    @Override
    public Map<String, Object> getClickEditAlarmMap(Context context) {
        // Destructure the previous page
        String previousPage = AnalyticsManager.getInstance().getPreviousPage().replace(" ", "-").toLowerCase();

        // Configure the specific Analytics
        Map<String, Object> result = getHomepageMap(context);
        result.put("pageName", "/app/wakeup-alarm/alarm-edit/");
        result.put("ch", "settings");

        result.put("c14", "alarm-settings");
        result.put("v14", "alarm-settings");

        result.put("c17", "edit-alarm");
        result.put("v17", "edit-alarm");
        result.put("h3", "settings|alarm-settings|edit-alarm");

        result.remove("v8");
        result.put("c13", "alarm edit");
        result.put("v13", "alarm edit");
        result.put("c22", "settings");
        result.put("v22", "settings");
        result.put("v55", "/app/wakeup-alarm/alarm-edit/");
        result.put("v56", "settings");

        result.put("c57", "/app/wakeup-alarm/" + previousPage + "/");
        result.put("v57", "/app/wakeup-alarm/" + previousPage + "/");

        // Return it
        printAnalytics(result);
        return result;
    }

    @Override
    public Map<String, Object> getClickAlarmFromToolbarMap(Context context) {
        // Destructure the previous page
        String previousPage = AnalyticsManager.getInstance().getPreviousPage().replace(" ", "-").toLowerCase();

        // Configure the specific Analytics
        Map<String, Object> result = getHomepageMap(context);

        result.put("pageName", "/app/wakeup-alarm/alarm-on/");
        result.remove("v8");
        result.put("ch", "settings");

        result.put("c14", "alarm-settings");
        result.put("v14", "alarm-settings");

        // These c17/v17 values and the matching h3 are all that set a toolbar tap apart from the
        // settings-screen alarm button.
        result.put("v17", "set-alarm-shortcut");
        result.put("c17", "set-alarm-shortcut");

        result.put("h3", "settings|alarm-settings|set-alarm-shortcut");

        result.put("c13", "alarm on button");
        result.put("v13", "alarm on button");

        result.put("c22", "settings");
        result.put("v22", "settings");

        result.put("v55", "/app/wakeup-alarm/alarm-on/");

        result.put("ch", "settings");
        result.put("v56", "settings");

        // Sets event1 explicitly, although the base map already carries the same value.
        result.put("events", "event1");

        result.put("c57", "/app/wakeup-alarm/" + previousPage + "/");
        result.put("v57", "/app/wakeup-alarm/" + previousPage + "/");

        // Return it
        printAnalytics(result);
        return result;
    }
}
