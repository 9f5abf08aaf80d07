/*
 * Runs the app's one-time startup in onCreate, registering injection, foreground tracking, the
 * alarm manager, the Sugar ORM, the Facebook SDK, Urban Airship push and analytics, and keeps the
 * application context in a static field for code that has none of its own. Teardown in onTerminate
 * closes the ORM and drops the alarm manager.
 */
package com.alvefen.wakeup.application;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.alvefen.cms.analytics.AnalyticsHandler;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.alarm.AlarmManager;
import com.alvefen.wakeup.notifications.CustomNotificationFactory;
import com.alvefen.wakeup.util.AppUtil;
import com.alvefen.wakeup.util.DaggerUtil;
import com.alvefen.wakeup.util.Foreground;
import com.facebook.FacebookSdk;
import com.orm.SugarContext;
import com.urbanairship.UAirship;

public class BaseApplication extends MultiDexApplication {

    private static final String TAG = BaseApplication.class.getSimpleName();

    /**
     * Set in onCreate and never cleared, so getContext returns null only before onCreate has run.
     */
    private static Context sContext;
    private static AlarmManager sAlarmManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first because the alarm manager, the push notification factory callback and the
        // first-run checks below all read sContext.
        sContext = this;

        DaggerUtil.getInstance().getApplicationComponent().inject(this);

        Foreground.init(this);

        sAlarmManager = AlarmManager.getInstance(sContext);

        // The returned preferences object is not kept; only the call itself is made here.
        PreferenceManager.getDefaultSharedPreferences(sContext);

        SugarContext.init(this);

        FacebookSdk.sdkInitialize(getApplicationContext());

        // The callback runs once the airship is ready, and only then is the custom notification
        // factory installed on its push manager.
        UAirship.takeOff(this, new UAirship.OnReadyCallback() {
            @Override
            public void onAirshipReady(UAirship airship) {
                airship.getPushManager().setNotificationFactory(
                        new CustomNotificationFactory(sContext));
            }
        });

        // setRunned follows the enabling call, so the first-run flag it records is written only
        // after user notifications are switched on.
        if (AppUtil.getFirstRun(sContext)) {
            UAirship.shared().getPushManager().setUserNotificationsEnabled(true);

            AppUtil.setRunned(sContext);
        }

        Resources resources = getResources();

        AnalyticsHandler.setup(
                sContext,
                resources.getStringArray(R.array.gai_trackingIds),
                resources.getString(R.string.gai_siteMedium),
                resources.getString(R.string.originating_site),
                resources.getString(R.string.gai_siteMetro),
                resources.getString(R.string.gai_siteType),
                "news",
                resources.getString(R.string.gai_siteDomain),
                resources.getString(R.string.gai_siteVendor),
                resources.getString(R.string.gai_videoSiteAccountId),
                "wake-up",
                isDebugBuild());
        Log.d(TAG, "wakupe base application");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SugarContext.terminate();
        sAlarmManager = null;
    }

    /**
     * Relies on Foreground.init having run in onCreate.
     */
    public static boolean isMainActivityActive() {
        return Foreground.get().isForeground();
    }

    public static Context getContext() {
        return sContext;
    }


    /**
     * Returns false in every build, so analytics is always set up with the debug flag off.
     */
    private boolean isDebugBuild() {
        return false;
    }
}
