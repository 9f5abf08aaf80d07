/*
 * Launch screen that records an app-start analytics event, hides the system bars and hands off to
 * the home screen. onCreate builds the dimension map and tracks the event, and onResume re-applies
 * the full-screen flags and calls the base class's init. When the sticky configuration-complete
 * event arrives, KillSwitchManager checks the kill switch against this activity. A
 * CloseSplashScreenEvent then starts HomeActivity and finishes the splash.
 */
package com.alvefen.wakeup.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvefen.cms.analytics.AnalyticsHandler;
import com.alvefen.cms.analytics.GaiDimensionKey;
import com.alvefen.cms.analytics.TrackEvent;
import com.alvefen.cms.analytics.TvNewsEvent;
import com.alvefen.cms.event.CompositeConfigurationRequestCompleteEvent;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.event.CloseSplashScreenEvent;
import com.alvefen.wakeup.killswitch.KillSwitchManager;
import com.alvefen.wakeup.ui.base.BaseActivity;
import com.alvefen.wakeup.ui.home.HomeActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity {

    public static final String TAG = SplashActivity.class.getSimpleName();

    private HashMap<String, String> valuesMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // TV-NEWS-TRACK event
        valuesMap = new HashMap<String, String>();
        // initValuesMap assigns its own new map to valuesMap, and the APP_START event is built
        // from that map.
        initValuesMap();
        TvNewsEvent event = TvNewsEvent.EventForHashMap(TrackEvent.APP_START, valuesMap);
        new AnalyticsHandler().track(event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The system clears hide-navigation on user interaction, so setting both flags in onResume
        // restores full screen each time the activity comes back to the front.
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        init();
    }

    //--------------------------------------------------------------------------------
    // - EventBus methods.
    //--------------------------------------------------------------------------------

    /**
     * Receive CMS-SDK config completion event and check the kill switch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CompositeConfigurationRequestCompleteEvent event) {
        // Sticky delivery means a configuration result posted before this activity subscribed
        // still reaches it, on the main thread.
        KillSwitchManager.getInstance().checkKillSwitch(this);
    }

    /**
     * Close the app's splash screen, and open the app's home screen.
     */
    @Subscribe
    public void onEvent(CloseSplashScreenEvent event) {
        // Calling finish after startActivity removes the splash from the back stack, so pressing
        // back on the home screen does not return here.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The raw keys "&ec", "&ea" and "&el" are the Analytics event category, action and label, and
     * "&cm45" sets a custom metric to 1. "&cd56" appends the originating_site string to a fixed
     * prefix. The remaining entries are page dimensions keyed by GaiDimensionKey.
     */
    private void initValuesMap() {
        valuesMap = new HashMap<String, String>();
        valuesMap.put("&cm45", "1");
        valuesMap.put("&el", "app: tv: wake-up: acme");
        valuesMap.put("&ea", "app: start");
        valuesMap.put("&ec", "app: launch");
        valuesMap.put("&cd56", "app_launch_tv_wake-up_" + getResources().getString(R.string.originating_site));
        valuesMap.put(GaiDimensionKey.PAGE_CONTENT_TYPE.getMapKey(), "homepage");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(), "home");
        valuesMap.put(GaiDimensionKey.PAGE_CATEGORY.getMapKey(), "online");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_CATEGORY.getMapKey(), "live");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(), "home");
        valuesMap.put(GaiDimensionKey.CONTENT_VERSION.getMapKey(), "free");
        valuesMap.put(GaiDimensionKey.CONTENT_PAGE_TYPE.getMapKey(), "standalone page");
        valuesMap.put(GaiDimensionKey.PAGE_TITLE.getMapKey(), "landing page");
        valuesMap.put(GaiDimensionKey.PAGE_URL.getMapKey(), "app.analytics.example/app/wakeup/landing-page");
        valuesMap.put(GaiDimensionKey.SITE_FORMAT_2.getMapKey(), getResources().getString(R.string.gai_siteFormat));
        valuesMap.put(GaiDimensionKey.EVENT_PHOTOGALLERY_MARKER.getMapKey(), "video");
        valuesMap.put("&cd", "/app/wakeup/landing-page");
    }
}
