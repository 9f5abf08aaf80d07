/*
 * Stand-in for Google Analytics' tracker (an analytics service, not rebuilt here): keeps the
 * values set on it and, with nothing to send them to, logs each hit (tag "GAv4") with them.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    public static final String LOG_TAG = "GAv4";

    private final Map<String, String> values = new HashMap<>();

    Tracker(String trackingId) {
        values.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new TreeMap<>(values);
        sent.putAll(hit);
        Log.i(LOG_TAG, "Hit " + sent);
    }
}
