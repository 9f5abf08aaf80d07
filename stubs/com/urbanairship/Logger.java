/* Stand-in for Urban Airship's logger (a push service, not rebuilt here). */
package com.urbanairship;

import android.util.Log;

public class Logger {
    public static void info(String message) {
        Log.i("UALib", message);
    }
}
