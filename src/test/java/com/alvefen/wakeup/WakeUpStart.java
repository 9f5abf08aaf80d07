package com.alvefen.wakeup;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvefen.cms.CmsStandIn;
import com.alvefen.wakeup.location.GeocodingManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start command: with the CMS stand-in running, Robolectric (standing for the phone)
 * starts the app from the manifest's launcher activity, runs the main looper until the home
 * screen shows, and prints what each screen shows.
 * Run: mvn -B test -Dtest=WakeUpStart
 */
@RunWith(RobolectricTestRunner.class)
public class WakeUpStart {
    @Rule public AppStandIn app = new AppStandIn();

    @Test
    public void startsTheAppAndPrintsItsScreens() {
        placePhone(40.7506, -73.9972, "10001", "New York");
        Activity home = launch();
        answerLocationPermission(home, true);
        System.out.println(describe(home));
    }

    /** Where the phone is: its last known location, and what the geocoder says of it. */
    public static void placePhone(double latitude, double longitude, String postalCode, String city) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
        Address address = new Address(Locale.US);
        address.setPostalCode(postalCode);
        address.setLocality(city);
        Geocoder geocoder = (Geocoder) AppStandIn.field(GeocodingManager.getInstance(app), "geocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
    }

    /** The user's answer to the app's location permission request, as Android hands it back. */
    public static void answerLocationPermission(Activity activity, boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        activity.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        settle();
    }

    /** The screen's part for a list: it is measured and laid out, so its rows exist. */
    public static void draw(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    /** Runs the main looper for a while of the phone's time, and lets requests to the CMS finish. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            CmsStandIn.await(100, () -> false);
        }
    }

    /** Starts the launcher activity and follows the activities it starts until the home screen shows. */
    public static Activity launch() {
        // The phone's media player plays whatever it is given: 30 s, prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        Activity activity = start(launcher.activityInfo.name, main);
        System.out.println(describe(activity));
        while (true) {
            Intent[] next = new Intent[1];
            CmsStandIn.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
            if (next[0] == null || next[0].getComponent() == null) {
                return activity;
            }
            activity = start(next[0].getComponent().getClassName(), next[0]);
            settle();
            System.out.println(describe(activity));
        }
    }

    /** The activity on screen. */
    public static ActivityController<? extends Activity> current;

    /**
     * Android's part when the app starts an activity: the running single-top activity gets the
     * intent through onNewIntent, another activity is started.
     */
    public static Activity deliver(Intent intent) {
        if (current != null && intent.getComponent().getClassName().equals(current.get().getClass().getName())) {
            current.newIntent(intent);
        } else {
            start(intent.getComponent().getClassName(), intent);
        }
        settle();
        return current.get();
    }

    private static Activity start(String className, Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            current = controller;
            // The window manager's part: the activity's window is on screen.
            controller.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity's name and the texts it shows. */
    public static String describe(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return "[" + activity.getClass().getSimpleName() + "] " + String.join(" | ", texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
