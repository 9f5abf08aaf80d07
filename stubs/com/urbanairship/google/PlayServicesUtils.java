/* Stand-in for Urban Airship's Play services helpers (a push service, not rebuilt here): there is no Play Store here. */
package com.urbanairship.google;

import android.content.Context;

public class PlayServicesUtils {
    public static boolean isGooglePlayStoreAvailable(Context context) {
        return false;
    }

    public static void handleAnyPlayServicesError(Context context) {
    }
}
