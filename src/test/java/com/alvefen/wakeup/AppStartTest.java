/*
 * Drives the app from its launcher activity through the splash screen to home, and checks what
 * each start path shows and logs: push setup, the upgrade dialog built from the kill-switch
 * config, and home's clock, weather and video with the location granted or denied. It also checks
 * the alarm icon. Each test relies on launch, which follows started activities until none is left.
 * It also relies on the rule, which clears process-wide statics before each test so one test's
 * singletons do not reach the next. Tests that change a CMS file call serve before launch, so the
 * app reads the changed file while it starts.
 */
package com.alvefen.wakeup;

import static com.alvefen.wakeup.WakeUpStart.answerLocationPermission;
import static com.alvefen.wakeup.WakeUpStart.describe;
import static com.alvefen.wakeup.WakeUpStart.launch;
import static com.alvefen.wakeup.WakeUpStart.placePhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.alvefen.wakeup.notifications.CustomNotificationFactory;
import com.alvefen.wakeup.ui.home.HomeActivity;
import com.alvefen.wakeup.ui.splash.SplashActivity;
import com.alvefen.wakeup.ui.video.VideoFragment;
import com.alvefen.wakeup.ui.view.CustomAdView;
import com.urbanairship.UAirship;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Before each test, its before step nulls every static, non-final, non-primitive field of the
     * listed classes and then runs the parent's before step.
     */
    @Rule public AppStandIn cms = new AppStandIn();

    /**
     * Builds the android kill-switch JSON for the given build number and force flag; the flag is
     * spliced in unquoted, so forced=true reads as the JSON boolean "force_upgrade": true.
     */
    private static String killSwitch(String buildNumber, boolean forced) {
        return "{\"android\": {\"version\": \"2.4.0\", \"build_number\": \"" + buildNumber + "\", \"force_upgrade\": " + forced
                + ", \"message_title\": \"Time to update\", \"message_body\": \"This version is no longer supported.\","
                + " \"link\": \"http://127.0.0.1:8089/store/wakeup.html\"}}";
    }

    /**
     * True when any message logged under the tag contains the text; a tag with no messages gives
     * false.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theAppStartsThroughTheSplashScreenToHome() {
        Activity home = launch();

        assertTrue(home instanceof HomeActivity);
        // Push notifications are built by the app's own factory, and user notifications are on
        // without any prior choice.
        assertTrue(UAirship.shared().getPushManager().getNotificationFactory() instanceof CustomNotificationFactory);
        assertTrue("push enabled on the first run", UAirship.shared().getPushManager().getUserNotificationsEnabled());
        // The hit is matched on its event-action parameter, ea.
        assertTrue("the app-start hit", logged("GAv4", "&ea=app: start"));
        // Tab labels appear joined by " | " because describe joins every visible text that way.
        assertTrue(describe(home), describe(home).contains("WEATHER | NEWS | LIVE | TRAFFIC | CLOSINGS"));
    }

    @Test
    public void aNewerRequiredBuildAsksForTheUpgradeAndNoThanksGoesOn() throws Exception {
        // 140025 is one above the build 140024 that the drawer footer shows, so the config asks
        // for a newer build without forcing it.
        cms.serve("config/kill_switch.json", killSwitch("140025", false));
        Activity splash = launch();

        // The splash stays while the dialog waits for an answer, so launch returns the splash, not
        // home.
        assertTrue(splash instanceof SplashActivity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Time to update", shadowOf(dialog).getTitle().toString());
        assertEquals("This version is no longer supported.", shadowOf(dialog).getMessage().toString());

        // Idling the main looper runs the click's work before the started activity is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://127.0.0.1:8089/store/wakeup.html", store.getDataString());

        // Declining goes on with the start: the next activity started is home.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aForcedUpgradeOffersNoWayOn() throws Exception {
        // With force_upgrade true the negative button has empty text and no activity follows, so
        // the start stops at the splash.
        cms.serve("config/kill_switch.json", killSwitch("150000", true));
        launch();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("no No thanks button", 0, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().length());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void homeShowsTheClockTabsAlarmIconAdSlotLiveVideoAndLocalWeather() {
        // The city given here is the one the weather line below must name.
        placePhone(40.7506, -73.9972, "10001", "New York");
        Activity home = launch();
        answerLocationPermission(home, true);

        String screen = describe(home);
        // Matches the clock strip as describe joins it, e.g. "7:05 | AM | MONDAY - 3/9 |": a one-
        // or two-digit hour, then minutes, meridiem, a weekday ending in DAY, and month/day.
        assertTrue(screen, screen.matches(".*\\d{1,2}:\\d\\d \\| [AP]M \\| [A-Z]+DAY - \\d{1,2}/\\d{1,2} \\|.*"));
        assertTrue(screen, screen.contains("34° | Light Snow | New York"));
        // The drawable is identified by the resource id it was created from.
        assertEquals(R.drawable.ic_alarm_mobile_dim,
                shadowOf(((ImageView) home.findViewById(R.id.iv_alarmclock)).getDrawable()).getCreatedFromResId());
        assertEquals("no ad is filled", 0, ((CustomAdView) home.findViewById(R.id.adView)).getChildCount());
        assertNotNull("the live tab plays", home.getFragmentManager().findFragmentByTag(VideoFragment.class.getSimpleName()));
        // Granting the permission turns geo-tagging on in the default preferences and starts the
        // push library's location updates.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean(home.getString(R.string.geo_tagging_label), false));
        assertTrue(UAirship.shared().getLocationManager().isLocationUpdatesEnabled());
    }

    @Test
    public void withTheLocationDeniedHomeShowsTheDefaultCitysWeather() throws Exception {
        // Serves conditions for postal code 30303, which the app uses when the location is denied;
        // IconCode "32" selects the weathericon32 drawable checked below.
        cms.serve("weather/conditions/30303/index.json", "{\"City\": {\"Name\": \"Atlanta\"}, \"current_conditions\":"
                + " {\"TempF\": \"58\", \"Sky\": \"Partly Cloudy\", \"IconCode\": \"32\"}}");
        Activity home = launch();
        answerLocationPermission(home, false);

        assertTrue(describe(home), describe(home).contains("58° | Partly Cloudy | Atlanta"));
        assertEquals(R.drawable.weathericon32,
                shadowOf(((ImageView) home.findViewById(R.id.weather_icon)).getDrawable()).getCreatedFromResId());
        // The default passed is true, so this passes only when the app has stored false, not when
        // the key is absent.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean(home.getString(R.string.geo_tagging_label), true));
        assertFalse(UAirship.shared().getLocationManager().isLocationUpdatesEnabled());
    }

    @Test
    public void theAlarmIconOpensTheAlarmListAndReportsTheClick() {
        Activity home = launch();
        home.findViewById(R.id.iv_alarmclock).performClick();
        // Settling lets the click's fragment change and its CMS requests finish before the screen
        // is read.
        WakeUpStart.settle();

        assertTrue(describe(home), describe(home).contains("ALARMS"));
        // One click reaches both analytics logs.
        assertTrue("the Adobe map", logged("ADBMobile", "alarm"));
        assertTrue("the GA event", logged("GAv4", "&ea=wakeup: alarm button"));
    }
}
