/* Stand-in for Adobe Mobile analytics (an analytics service, not rebuilt here): logs each tracked state (tag "ADBMobile"). */
package com.adobe.mobile;

import android.util.Log;

import java.util.Map;

public class Analytics {
    public static void trackState(String state, Map<String, Object> contextData) {
        Log.i("ADBMobile", "trackState " + state + " " + contextData);
    }
}
