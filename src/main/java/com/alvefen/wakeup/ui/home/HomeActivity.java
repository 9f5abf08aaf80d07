/*
 * Hosts the app's screens as fragments in one container and turns EventBus events into fragment
 * transactions, dialogs, video playback and alarm audio. Each launch or new intent that carries
 * the display-alarm flag puts the alarm screen over the home screen and starts the alarm sound.
 * Any other launch shows only the home screen. A static video SDK instance is set up before the
 * layout is inflated and released in onDestroy, and the SDK's data and video callbacks are posted
 * back onto the bus. All open-video events share one VideoFragment in a separate layout slot, and
 * the last such event is kept so it can be replayed.
 */
package com.alvefen.wakeup.ui.home;

import android.app.AlarmManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.anvato.androidsdk.integration.AnvatoConfig;
import com.anvato.androidsdk.integration.AnvatoGlobals;
import com.anvato.androidsdk.integration.AnvatoSDK;
import com.alvefen.cms.analytics.GaiDimensionKey;
import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.newsfeed.core.CoreItem;
import com.alvefen.cms.service.ConfigurationManager;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.analytics.AnalyticsManager;
import com.alvefen.wakeup.analytics.DefaultAnalyticsMap;
import com.alvefen.wakeup.audio.CMGAudioManager;
import com.alvefen.wakeup.event.AddAlarmOptionSelectedEvent;
import com.alvefen.wakeup.event.BackEvent;
import com.alvefen.wakeup.event.CloseVideoEvent;
import com.alvefen.wakeup.event.DeleteAlarmPromptEvent;
import com.alvefen.wakeup.event.EditAlarmEvent;
import com.alvefen.wakeup.event.OpenAnvatoVideoViewEvent;
import com.alvefen.wakeup.event.OpenBrightcoveVideoViewEvent;
import com.alvefen.wakeup.event.OpenLiveVideoViewEvent;
import com.alvefen.wakeup.event.OpenWebViewEvent;
import com.alvefen.wakeup.event.PauseVideoEvent;
import com.alvefen.wakeup.event.PlayAlarmSoundEvent;
import com.alvefen.wakeup.event.PopBackStackInclusiveEvent;
import com.alvefen.wakeup.event.RepeatAlarmOptionSelectedEvent;
import com.alvefen.wakeup.event.ReplayEvent;
import com.alvefen.wakeup.event.SetAlarmClickedEvent;
import com.alvefen.wakeup.event.SnoozeAlarmOptionSelectedEvent;
import com.alvefen.wakeup.event.SnoozeFiredEvent;
import com.alvefen.wakeup.event.SoundOptionSelectedEvent;
import com.alvefen.wakeup.location.GeocodingManager;
import com.alvefen.wakeup.permissions.PermissionsManager;
import com.alvefen.wakeup.receiver.SnoozeReceiver;
import com.alvefen.wakeup.ui.add.AddAlarmFragment;
import com.alvefen.wakeup.ui.alarm.AlarmFragment;
import com.alvefen.wakeup.ui.base.BaseActivity;
import com.alvefen.wakeup.ui.dialog.DeleteDialogFragment;
import com.alvefen.wakeup.ui.dialog.RepeatAlarmDialogFragment;
import com.alvefen.wakeup.ui.dialog.SnoozeDialogFragment;
import com.alvefen.wakeup.ui.dialog.SoundDialogFragment;
import com.alvefen.wakeup.ui.edit.EditAlarmFragment;
import com.alvefen.wakeup.ui.set.SetAlarmFragment;
import com.alvefen.wakeup.ui.video.VideoFragment;
import com.alvefen.wakeup.ui.web.WebFragment;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity
        implements AnvatoGlobals.AnvatoDataEventListener,
        AnvatoGlobals.AnvatoVideoEventListener {

    public static final String TAG = HomeActivity.class.getSimpleName();
    public static final String EXTRA_DISPLAY_ALARM = "EXTRA_DISPLAY_ALARM";
    public static final String EXTRA_ALARM_ID = "EXTRA_ALARM_ID";
    public static final String EXTRA_SNOOZE_ACTIVE = "EXTRA_SNOOZE_ACTIVE";
    public static final String EXTRA_AUTOPLAY = "EXTRA_AUTO_PLAY";
    public static final String EXTRA_FIRST_TIME = "EXTRA_FIRST_TIME";
    /**
     * Static, so it outlives any single activity instance: initVideoSDK builds it only while it is
     * null, and onDestroy releases it and nulls it so the next onCreate configures a fresh one.
     */
    public static AnvatoSDK anvSDK;
    boolean coldstart;
    /**
     * Passed to HomeFragment.newInstance; comes from the intent extra (default false) on an alarm
     * launch and is forced to true on a normal launch.
     */
    boolean autoPlay;

    /**
     * Typed Object because it holds whichever of three unrelated open-video event classes arrived
     * last; each open-video handler overwrites it before touching the fragment.
     */
    Object videoEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer in activity_main reads the video SDK as it is inflated, so the SDK comes first.
        initVideoSDK();
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();
        FragmentManager fragmentManager = getFragmentManager();
        Fragment home = fragmentManager.findFragmentByTag(HomeFragment.TAG);
        Fragment alarm = fragmentManager.findFragmentByTag(AlarmFragment.TAG);
        // Only the alarm and snooze receivers set EXTRA_DISPLAY_ALARM, so a missing flag means no
        // alarm: other launches with extras, such as a push tap, open the home screen.
        if (intent.getExtras() != null && intent.getExtras()
                .getBoolean(EXTRA_DISPLAY_ALARM, false)) {
            // Alarm id and snooze parameter may be null if the extras lack them; they are passed
            // to AlarmFragment.newInstance and the sound event as they are.
            String returnedAlarmId = intent.getExtras()
                    .getString(EXTRA_ALARM_ID);
            autoPlay = intent.getExtras().getBoolean(EXTRA_AUTOPLAY, false);
            String snooze = intent.getExtras().getString("SNOOZE_PARAM");
            // A restored AlarmFragment means the activity is being recreated, so the fragment
            // manager already holds both screens and adding them again would stack duplicates.
            if (alarm == null) {
                // The home replace is committed without a back-stack entry and the alarm add with
                // one. Popping the back stack therefore removes the alarm screen and leaves home
                // underneath.
                fragmentManager.beginTransaction()
                        .replace(R.id.fl_main, HomeFragment.newInstance(autoPlay), HomeFragment.TAG)
                        .commit();
                fragmentManager.beginTransaction()
                        .add(R.id.fl_main, AlarmFragment.newInstance(returnedAlarmId, snooze), AlarmFragment.TAG)
                        .addToBackStack(null)
                        .commit();
            }

            // Video is paused before the alarm sound is requested. Posted events reach this
            // class's handlers only if the activity is registered with the bus at that moment.
            EventBus.getDefault().post(new PauseVideoEvent());
            EventBus.getDefault().post(new PlayAlarmSoundEvent(returnedAlarmId));
        } else {
            autoPlay = true;
            // A tagged HomeFragment survives recreation, so this guard avoids a second copy, and
            // the permission check runs only on a fresh start.
            if (home == null) {
                fragmentManager.beginTransaction()
                        .replace(R.id.fl_main, HomeFragment.newInstance(autoPlay), HomeFragment.TAG)
                        .commit();
                PermissionsManager.getInstance(this).checkPermissions(this);
            }
        }
        initValuesMap();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        FragmentManager fragmentManager = getFragmentManager();
        Fragment alarm = fragmentManager.findFragmentByTag(AlarmFragment.TAG);
        if (intent.getExtras() != null && intent.getExtras()
                .getBoolean(EXTRA_DISPLAY_ALARM, false)) {
            String returnedAlarmId = intent.getExtras().getString(EXTRA_ALARM_ID);
            autoPlay = intent.getExtras().getBoolean(EXTRA_AUTOPLAY, false);
            String snooze = intent.getExtras().getString("SNOOZE_PARAM");
            if (alarm == null) {
                fragmentManager.beginTransaction()
                        .add(R.id.fl_main, AlarmFragment.newInstance(returnedAlarmId, snooze), AlarmFragment.TAG)
                        .addToBackStack(null)
                        .commit();
            }

            EventBus.getDefault().post(new PauseVideoEvent());
            EventBus.getDefault().post(new PlayAlarmSoundEvent(returnedAlarmId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Configuration is reloaded on every resume while its data is still unavailable, for
        // example after a failed first load.
        if (!ConfigurationManager.getInstance().isDataAvailible())
            init();
    }

    @Override
    public void onDestroy() {
        // Any instance being destroyed tears down the shared static SDK, not just the one that
        // created it.
        super.onDestroy();

        if(anvSDK != null) {
            anvSDK.onDestroy();
        }

        anvSDK = null;
    }

    public static void setUpNavigationDrawer() {
    }

    private void onSuccess() {
    }

    private void onFailure(@NonNull Throwable throwable) {
        System.out.println(throwable.getMessage());
    }

    private void onNext(List<CoreItem> coreItemList) {
    }


    private HashMap<String, String> valuesMap;


    @Subscribe
    public void onEvent(SetAlarmClickedEvent event) {
        FragmentManager fragmentManager = getFragmentManager();
        // Added without a tag but on the back stack, so a later BackEvent or a pop-all event
        // removes it.
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(R.id.fl_main, new SetAlarmFragment())
                .addToBackStack(null)
                .commit();
    }

    @Subscribe
    public void onEvent(EditAlarmEvent event) {
        // The previous page must be read before the current page is overwritten, or both would end
        // up as "alarm-set".
        AnalyticsManager.getInstance()
                .setPreviousPage(AnalyticsManager.getInstance()
                        .getCurrentPage());
        AnalyticsManager.getInstance()
                .setCurrentPage("alarm-set");
        AnalyticsManager.getInstance()
                .fireAnalytics(DefaultAnalyticsMap.newInstance()
                        .getClickEditAlarmMap(this));

        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(R.id.fl_main, EditAlarmFragment.newInstance(event.getAlarm().getId()))
                .addToBackStack(null)
                .commit();
    }

    @Subscribe
    public void onEvent(AddAlarmOptionSelectedEvent event) {
        AnalyticsManager.getInstance()
                .setPreviousPage(AnalyticsManager.getInstance()
                        .getCurrentPage());
        AnalyticsManager.getInstance()
                .setCurrentPage("add-alarm");
        AnalyticsManager.getInstance()
                .fireAnalytics(DefaultAnalyticsMap.newInstance()
                        .getClickAddAlarmMap(this));

        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(R.id.fl_main, new AddAlarmFragment())
                .addToBackStack(null)
                .commit();
    }

    @Subscribe
    public void onEvent(RepeatAlarmOptionSelectedEvent event) {
        showRepeatDialog(event.getCalendar());
    }

    @Subscribe
    public void onEvent(SnoozeAlarmOptionSelectedEvent event) {
        showSnoozeDialog();
    }

    @Subscribe
    public void onEvent(SoundOptionSelectedEvent event) {
        showSoundDialog();
    }

    @Subscribe
    public void onEvent(DeleteAlarmPromptEvent event) {
        // The dialog receives only the alarm's id, not the alarm object.
        showDeleteDialog(event.getAlarm().getId());
    }

    @Subscribe
    public void onEvent(BackEvent event) {
        FragmentManager manager = getFragmentManager();
        // Pops only the most recent back-stack transaction, which may be a screen or one of the
        // dialogs below, since they too are put on the back stack.
        manager.popBackStack();
    }

    @Subscribe
    public void onEvent(OpenWebViewEvent event) {
        // Stays null when no data source is named "home". If several match, the loop keeps the
        // last one.
        String adTag = null;

        for (DataSourceModel.DataSource dataSource : ConfigurationManager.getInstance()
                .getDataSourceModel()
                .getDataSource()) {
            if (dataSource.getName().equals("home")) {
                adTag = dataSource.getAdTag();
            }
        }

        FragmentManager fragmentManager = getFragmentManager();
        // With a URL the ad tag found above is used. Without one, the page URL is the data
        // source's base URL joined directly to its path (base "base/" with path "news" gives
        // "base/news"), and that source's own ad tag is used.
        if (event.getUrl() != null) {
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.fl_main, WebFragment.newInstance(event.getUrl(), event.getTitle(), adTag))
                    .addToBackStack(null)
                    .commit();
        } else {
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.fl_main, WebFragment.newInstance(event.getDataSource().getBaseUrl() + event.getDataSource().getPath(), event.getTitle(), event.getDataSource().getAdTag()))
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Subscribe
    public void onEvent(ReplayEvent event) {
        // This reposts whichever of the three open-video events arrived last, so the matching
        // handler runs again. Before any of them there is nothing to replay.
        if (videoEvent != null) {
            EventBus.getDefault().post(videoEvent);
        }
    }

    @Subscribe
    public void onEvent(PopBackStackInclusiveEvent event) {
        FragmentManager fm = getFragmentManager();
        // Popping with a null name and the inclusive flag clears every back-stack entry, leaving
        // only fragments committed without addToBackStack, such as the home screen and the video
        // fragment.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Subscribe
    public void onEvent(OpenLiveVideoViewEvent event) {
        videoEvent = event;

        FragmentManager fragmentManager = getFragmentManager();
        // Found by its class-name tag. The first open creates it in the video layout slot; later
        // opens reuse it through setParams and startVideo, so only one player exists.
        VideoFragment videoFragment = (VideoFragment) fragmentManager.findFragmentByTag(VideoFragment.class.getSimpleName());

        if(videoFragment == null) {
            videoFragment = VideoFragment.newInstance(event.getDataSource().getBaseUrl() + event.getDataSource().getPath(), false, event.getTitle(), null, true, false, null);
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.video_layout, videoFragment, VideoFragment.class.getSimpleName())
                    .commit();
        } else {
            videoFragment.setParams(event.getDataSource().getBaseUrl() + event.getDataSource().getPath(), false, event.getTitle(), null, true, false, null);
            videoFragment.startVideo();
        }
    }

    @Subscribe
    public void onEvent(OpenBrightcoveVideoViewEvent event) {
        videoEvent = event;

        FragmentManager fragmentManager = getFragmentManager();
        VideoFragment videoFragment = (VideoFragment) fragmentManager.findFragmentByTag(VideoFragment.class.getSimpleName());
        if(videoFragment == null) {
            // Drops the query string: "clip/42?a=1" becomes "clip/42". A URL with no '?' passes
            // through whole because split returns the full string as element zero.
            videoFragment = VideoFragment.newInstance(event.getUrl().split("\\?")[0], false, event.getTitle(), null, true, false, null);
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.video_layout, videoFragment, VideoFragment.class.getSimpleName())
                    .commit();
        } else {
            videoFragment.setParams(event.getUrl().split("\\?")[0], false, event.getTitle(), null, true, false, null);
            videoFragment.startVideo();
        }
    }

    @Subscribe
    public void onEvent(OpenAnvatoVideoViewEvent event) {
        videoEvent = event;

        FragmentManager fragmentManager = getFragmentManager();
        VideoFragment videoFragment = (VideoFragment) fragmentManager.findFragmentByTag(VideoFragment.class.getSimpleName());
        if(videoFragment == null) {
            // The argument layout differs from the two handlers above: the first slot is null and
            // the event's URL goes in the fourth, with the boolean flags reversed.
            videoFragment = VideoFragment.newInstance(null, true, event.getTitle(), event.getUrl(), false, false, null);
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.video_layout, videoFragment, VideoFragment.class.getSimpleName())
                    .commit();
        } else {
            videoFragment.setParams(null, true, event.getTitle(), event.getUrl(), false, false, null);
            videoFragment.startVideo();
        }
    }

    @Subscribe
    public void onEvent(PauseVideoEvent event) {
        pauseVideo();
    }

    @Subscribe
    public void onEvent(CloseVideoEvent event) {
        closeVideo();
    }

    @Subscribe
    public void onEvent(PlayAlarmSoundEvent event){
        try {
            // An IOException is only printed, so a failed load leaves the alarm silent without
            // ending the activity.
            CMGAudioManager.getInstance(this).play(this, event.getEncodedID());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(SnoozeFiredEvent event){
        try {
            // Plays using the alarm id under the "timer:" prefix, while the cancellation below
            // uses the snooze id.
            CMGAudioManager.getInstance(this).play(this, "timer:" + event.getAlarmId());
        } catch (IOException e) {
            e.printStackTrace();
        }

        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, SnoozeReceiver.class);
        // AlarmManager.cancel matches by Intent.filterEquals, so it removes an alarm set with the
        // same receiver and data URI (snooze id 7 gives "timer:7"). The PendingIntent must also
        // use request code 0 to match.
        intent.setData(Uri.parse("timer:" + event.getSnoozeId()));
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        alarmMgr.cancel(alarmIntent);
    }


    /**
     * All four dialog helpers share the tag "dialog", so opening any one of them replaces
     * whichever dialog is showing, and back dismisses it through the back-stack entry.
     */
    private void showRepeatDialog(Calendar calendar) {
        // DialogFragment.show() will take care of adding the fragment
        // in a transaction.  We also want to remove any currently showing
        // dialog, so make our own transaction and take care of that here.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        RepeatAlarmDialogFragment newFragment = RepeatAlarmDialogFragment.newInstance(calendar);
        newFragment.show(ft, "dialog");
    }

    private void showSnoozeDialog() {
        // DialogFragment.show() will take care of adding the fragment
        // in a transaction.  We also want to remove any currently showing
        // dialog, so make our own transaction and take care of that here.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        SnoozeDialogFragment newFragment = SnoozeDialogFragment.newInstance();
        newFragment.show(ft, "dialog");
    }

    private void showSoundDialog() {
        // DialogFragment.show() will take care of adding the fragment
        // in a transaction.  We also want to remove any currently showing
        // dialog, so make our own transaction and take care of that here.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        SoundDialogFragment newFragment = SoundDialogFragment.newInstance();
        newFragment.show(ft, "dialog");
    }

    private void showDeleteDialog(long id) {
        // DialogFragment.show() will take care of adding the fragment
        // in a transaction.  We also want to remove any currently showing
        // dialog, so make our own transaction and take care of that here.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        DeleteDialogFragment newFragment = DeleteDialogFragment.newInstance(id);
        newFragment.show(ft, "dialog");
    }

    public void popNavigationDrawer(){
    }

    private void pauseVideo() {
        // Does nothing if no video has been opened yet, since the fragment is created only by an
        // open-video event.
        FragmentManager fragmentManager = getFragmentManager();
        VideoFragment videoFragment = (VideoFragment) fragmentManager.findFragmentByTag(VideoFragment.class.getSimpleName());

        if(videoFragment != null) {
            videoFragment.pauseVideo();
        }
    }

    private void closeVideo() {
        FragmentManager fragmentManager = getFragmentManager();
        VideoFragment videoFragment = (VideoFragment) fragmentManager.findFragmentByTag(VideoFragment.class.getSimpleName());

        if(videoFragment != null) {
            videoFragment.closeVideo();
        }
    }


    private void initVideoSDK() {
        // Every plugin and parameter is set on the config singleton before AnvatoSDK.getInstance
        // creates the instance. This activity is passed as both the data and video listener.
        if(anvSDK == null) {
            // (1) define SDK parameters
            AnvatoConfig.createNew(getApplicationContext(), getString(R.string.anvack), getString(R.string.anvSeckey), new JSONObject());

            // configure TVR reporting module
            AnvatoConfig.getInstance().plugin.enablePlugin(AnvatoConfig.Plugin.nielsentvr);
            AnvatoConfig.getInstance().nielsenTVR.setNielsenTVRParam(AnvatoConfig.NielsenParam.app_id, getString(R.string.n_app_id));
            AnvatoConfig.getInstance().nielsenTVR.setNielsenTVRParam(AnvatoConfig.NielsenParam.app_version, "2.3.0");
            AnvatoConfig.getInstance().nielsenTVR.setNielsenTVRParam(AnvatoConfig.NielsenParam.app_name, getString(R.string.app_name));
            AnvatoConfig.getInstance().nielsenTVR.setNielsenTVRParam(AnvatoConfig.NielsenParam.sf_code, getString(R.string.sf_code ));

            // Google IMA Pre-roll
            AnvatoConfig.getInstance().plugin.enablePlugin(AnvatoConfig.Plugin.dfp);
            AnvatoConfig.getInstance().dfp.setDFPClientParam(AnvatoConfig.DFPClientParam.adTagUrl, getString(R.string.pre_roll_url)); // Basic Preroll

            // (2) Create an instance of AnvatoSDK for use in this application
            //     Pass application context or an Activity that implements Anvato Data or Video Event Listeners
            anvSDK = AnvatoSDK.getInstance(getApplicationContext(), this, this);
        }

    }

    /*
* Receive all data events here and forward them on the event bus
*/
    @Override
    public boolean onDataEvent( AnvatoGlobals.DataEvent dEvent, String dErrMsg, Bundle dBundle ) {
        // Only the event value goes onto the bus; the error message and bundle are not forwarded.
        // False is returned for every event.
        EventBus.getDefault().post(dEvent);
        return false;
    }

    /*
* Receive all video playback events here and forward them on the event bus
*/
    @Override
    public boolean onVideoEvent( AnvatoGlobals.VideoEvent vEvent, Bundle vBundle ) {
        // Bus subscribers for the SDK's VideoEvent type receive each playback event; the bundle is
        // dropped.
        EventBus.getDefault().post(vEvent);
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Only results for request code 123 are handled; other codes fall through the switch
        // unchanged.
        switch (requestCode) {
            case 123: {
                // An empty result array, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // commit writes the preference synchronously before location services are
                    // switched. The location lookup starts in both branches, so it runs whether or
                    // not the permission was granted.
                    mPrefs.edit().putBoolean(getString(R.string.geo_tagging_label), true).commit();

                    PermissionsManager.getInstance(this).enableUALocationServices();
                    GeocodingManager.getInstance(this).getLocationAsync();
                } else {
                    mPrefs.edit().putBoolean(getString(R.string.geo_tagging_label), false).commit();

                    PermissionsManager.getInstance(this).disableUALocationServices();
                    GeocodingManager.getInstance(this).getLocationAsync();
                }
            }
        }
    }

    private void initValuesMap(){
        // A new map is built on each call; its values are fixed strings except the site format,
        // which comes from resources.
        valuesMap = new HashMap<>();
        valuesMap.put(GaiDimensionKey.PAGE_CONTENT_TYPE.getMapKey(), "homepage");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(), "home");
        valuesMap.put(GaiDimensionKey.PAGE_CATEGORY.getMapKey(), "online");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_CATEGORY.getMapKey(), "live");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(), "home");
        valuesMap.put(GaiDimensionKey.CONTENT_VERSION.getMapKey(), "free");
        valuesMap.put(GaiDimensionKey.CONTENT_PAGE_TYPE.getMapKey(), "standalone page");
        valuesMap.put(GaiDimensionKey.PAGE_TITLE.getMapKey(), "landing page");
        valuesMap.put(GaiDimensionKey.PAGE_URL.getMapKey(), "app.example/app/wakeup/landing-page");
        valuesMap.put(GaiDimensionKey.SITE_FORMAT_2.getMapKey(), getResources().getString(R.string.gai_siteFormat));
        valuesMap.put(GaiDimensionKey.EVENT_PHOTOGALLERY_MARKER.getMapKey(), "video");
        valuesMap.put("&cd", "/app/news/home");
    }
}
