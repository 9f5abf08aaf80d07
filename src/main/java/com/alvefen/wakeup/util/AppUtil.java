/*
 * Keeps a first-run flag in the default shared preferences and tells tablets from phones by the
 * screen size bucket.
 */
package com.alvefen.wakeup.util;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

public class AppUtil {
    private static final String FIRST_RUN = "first_run";

    /**
     * True until {@link #setRunned(Context)} has been called on this install.
     */
    public static boolean getFirstRun(Context context) {
        // A missing key reads as true, so a fresh install or cleared app data counts as a first
        // run.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(FIRST_RUN, true);
    }

    public static void setRunned(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(FIRST_RUN, false).apply();
    }

    /**
     * A large or extra-large screen.
     */
    public static boolean isTablet(Context context) {
        // Only the size bits of screenLayout are compared: LARGE and XLARGE pass, while SMALL,
        // NORMAL and UNDEFINED all fall below LARGE.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
