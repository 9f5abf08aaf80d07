/*
 * Decides how location is turned on at startup and sets up push handling. checkPermissions is the
 * entry point. On API 23 and above it requests coarse location at runtime when that permission is
 * denied, and otherwise turns on Urban Airship location updates and starts a geocoding lookup.
 * Below API 23 it shows a one-time consent dialog and replays the stored answer on later launches.
 * initUrbanAirship turns on user notifications on first run, installs CustomNotificationFactory
 * and handles Play services errors.
 */
package com.alvefen.wakeup.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.alvefen.wakeup.R;
import com.alvefen.wakeup.location.GeocodingManager;
import com.alvefen.wakeup.notifications.CustomNotificationFactory;
import com.alvefen.wakeup.util.AppUtil;
import com.urbanairship.Logger;
import com.urbanairship.UAirship;
import com.urbanairship.google.PlayServicesUtils;
import com.urbanairship.location.LocationRequestOptions;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * Singleton manager for managing permissions and geolocation for the application.
 */
public class PermissionsManager {

    /**
     * Request code passed to requestPermissions; the activity's onRequestPermissionsResult gets it
     * back to match the user's answer to this request.
     */
    public static final int MY_PERMISSIONS_REQUEST_COARSE_LOCATION = 123;

    private static PermissionsManager mPermissionsManager;

    private AlertDialog dialog;
    private Context mContext;

    private SharedPreferences mPrefs;

    /**
     * Return an instance of this instance of singleton
     */
    public static PermissionsManager getInstance(Context context) {
        // Each call stores the caller's context, so dialog strings and preference lookups use the
        // context of the most recent caller.
        if (mPermissionsManager == null) {
            mPermissionsManager = new PermissionsManager();
        }
        //fetches a new context everytime.
        mPermissionsManager.mContext = context;
        return mPermissionsManager;
    }

    /**
     * Creates a permissions dialog to agree to location data sharing for pre Marshmallow users.
     */
    public void createPreMarshmallowPermissionsDialog(final Activity activity) {
        // The dialog is built and shown once per singleton. Once it exists, later calls do
        // nothing, even after it has been dismissed.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            dialog = builder.setMessage(mContext.getString(R.string.permissions_dialog_message_text))
                            .setTitle(mContext.getString(R.string.permissions_dialog_title_text).replace("***", mContext.getString(R.string.app_name)))
                            .setPositiveButton(mContext.getString(R.string.permissions_dialog_positive_text), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Both answers start the location lookup and mark the dialog
                                    // as seen; only the stored agreement and the Urban Airship
                                    // location setting differ.
                                    GeocodingManager.getInstance(activity).getLocationAsync();
                                    setPreMarshmallowPermissionsDialogViewed(activity);
                                    // mPrefs was just set by
                                    // setPreMarshmallowPermissionsDialogViewed on the line above,
                                    // so it is not null here.
                                    mPrefs.edit().putBoolean(mContext.getString(R.string.geo_tagging_label), true).commit();
                                    enableUALocationServices();
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(mContext.getString(R.string.permissions_dialog_negative_text), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            GeocodingManager.getInstance(activity).getLocationAsync();
                            setPreMarshmallowPermissionsDialogViewed(activity);
                            disableUALocationServices();
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
        }
    }

    /**
     * Enables location updates in background and explicitly enables location manager options
     */
    public void enableUALocationServices() {
        UAirship.shared().getLocationManager().setLocationUpdatesEnabled(true);
        UAirship.shared().getLocationManager().setBackgroundLocationAllowed(true);
        LocationRequestOptions options = new LocationRequestOptions.Builder().setPriority(2)
                                                                             .setMinDistance(800) // meters
                                                                             .setMinTime(5, TimeUnit.MINUTES)
                                                                             .create();
        UAirship.shared().getLocationManager().setLocationRequestOptions(options);
    }

    /**
     * Disables background location updates & location manager options
     */

    public void disableUALocationServices() {
        // Only the two switches change; the request options set by enableUALocationServices stay
        // in place.
        UAirship.shared().getLocationManager().setLocationUpdatesEnabled(false);
        UAirship.shared().getLocationManager().setBackgroundLocationAllowed(false);
    }

    /**
     * Enables the boolean for android push for user in Urban Air ship and sets the custom notification factory.
     */
    public void initUrbanAirship() {
        String channelID = UAirship.shared().getPushManager().getChannelId();
        Logger.info("My Application Channel ID: " + channelID);

        // Sets mPrefs from the stored context; checkPermissions and the consent dialog later
        // replace it with the activity's default preferences.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        // Notifications are enabled only on the first launch, so later launches leave whatever
        // setting the user has chosen since then.
        if (AppUtil.getFirstRun(mContext)) {
            UAirship.shared().getPushManager().setUserNotificationsEnabled(true);

            //Mark the application as runned
            AppUtil.setRunned(mContext);
        }

        CustomNotificationFactory notificationFactory = new CustomNotificationFactory(mContext);
        UAirship.shared().getPushManager().setNotificationFactory(notificationFactory);

        // Play services errors are handled only when the Play Store is present on the device.
        if (PlayServicesUtils.isGooglePlayStoreAvailable(mContext)) {
            PlayServicesUtils.handleAnyPlayServicesError(mContext);
        }

    }

    /**
     * Stores the first time preference for geo tagging
     */
    public void setPreMarshmallowPermissionsDialogViewed(Activity activity) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Once this key holds false, checkPermissions stops showing the dialog and goes by the
        // stored geo_tagging_label answer instead.
        mPrefs.edit().putBoolean(mContext.getString(R.string.geo_tagging_first_time_preference), false).commit();
    }


    /**
     * Method to check location permissions: runtime permissions for M and above devices, a dialog and stored preferences below M
     */
    public void checkPermissions(final Activity activity) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(activity);

        // True from API 23 up, since LOLLIPOP_MR1 is API 22.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    /*
                     * Show an expanation to the user *asynchronously* -- don't block
                     * this thread waiting for the user's response! After the user
                     * sees the explanation, try again to request the permission.
                     */
                }

                // The request runs on a new thread started when the observable is subscribed. The
                // subscriber completes as soon as the request is sent, without waiting for the
                // user, and the answer arrives only in the activity's callback.
                Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(final Object o) {
                        final Subscriber<String> subscriber = (Subscriber<String>) o;
                        final Thread thread = new Thread("Thread-theta") {
                            @Override
                            public void run() {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(activity,
                                                                  new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                                                  MY_PERMISSIONS_REQUEST_COARSE_LOCATION);
                                subscriber.onCompleted();
                            }
                        };
                        thread.start();
                    }
                }).subscribe();
            }
            else {
                // Permission is already granted, so location updates and the geocoding lookup
                // start without a prompt.
                enableUALocationServices();
                GeocodingManager.getInstance(mContext).getLocationAsync();
            }
        }
        else if (mPrefs.getBoolean(mContext.getString(R.string.geo_tagging_first_time_preference), true)) {
            createPreMarshmallowPermissionsDialog(activity);
        }
        else {
            // geo_tagging_label is true only after the positive button, and the same value is
            // written back. The geocoding lookup runs in both branches, and onConnected decides
            // from the permissions whether a real location or the defaults are posted.
            if (mPrefs.getBoolean(mContext.getString(R.string.geo_tagging_label), false)) {
                enableUALocationServices();
                GeocodingManager.getInstance(mContext).getLocationAsync();
                mPrefs.edit().putBoolean(mContext.getString(R.string.geo_tagging_label), true).commit();
            }
            else {
                disableUALocationServices();
                GeocodingManager.getInstance(mContext).getLocationAsync();
                mPrefs.edit().putBoolean(mContext.getString(R.string.geo_tagging_label), false).commit();
            }
        }
    }

    public boolean areLocationServicesEnabled() {
        // Returns false only when neither fine nor coarse location is granted, checked against the
        // context of the latest getInstance call.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        return true;
    }

}
