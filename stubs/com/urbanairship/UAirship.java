/*
 * Stand-in for Urban Airship (a push service, not rebuilt here): takeOff makes the shared
 * instance with its push and location managers, which keep what is set on them, and reports it
 * ready. Nothing here delivers pushes.
 */
package com.urbanairship;

import android.app.Application;

import com.urbanairship.location.UALocationManager;
import com.urbanairship.push.PushManager;

public class UAirship {
    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private static UAirship sharedAirship;

    private final PushManager pushManager = new PushManager();
    private final UALocationManager locationManager = new UALocationManager();

    public static void takeOff(Application application, OnReadyCallback readyCallback) {
        sharedAirship = new UAirship();
        if (readyCallback != null) {
            readyCallback.onAirshipReady(sharedAirship);
        }
    }

    public static UAirship shared() {
        return sharedAirship;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public UALocationManager getLocationManager() {
        return locationManager;
    }
}
