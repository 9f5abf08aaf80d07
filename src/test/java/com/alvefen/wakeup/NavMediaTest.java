/*
 * Starts the app to home before each test, then exercises the navigation drawer and its rows, the
 * tab bar, the web page screen, live and clip video with the end slate, and push notifications.
 * The helpers act as the user and the screen would. openDrawer taps the toolbar's home item and
 * then advances frames until the slide ends. drawerRow measures and lays out the list so its rows
 * exist, and click settles the looper and CMS requests after each tap. Shared state is the home
 * activity held in a field and the video SDK's static instance on HomeActivity, whose private
 * player field the video checks read.
 */
package com.alvefen.wakeup;

import static com.alvefen.wakeup.WakeUpStart.deliver;
import static com.alvefen.wakeup.WakeUpStart.launch;
import static com.alvefen.wakeup.WakeUpStart.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.Notification;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvefen.wakeup.ui.alarm.AlarmFragment;
import com.alvefen.wakeup.ui.home.HomeActivity;
import com.alvefen.wakeup.ui.set.SetAlarmFragment;
import com.alvefen.wakeup.ui.video.VideoFragment;
import com.alvefen.wakeup.ui.web.WebFragment;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class NavMediaTest {
    @Rule public AppStandIn cms = new AppStandIn();

    /**
     * Set by startTheApp; every view lookup in the helpers goes through it.
     */
    private Activity home;

    @Before
    public void startTheApp() {
        home = launch();
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private DrawerLayout drawer() {
        return (DrawerLayout) home.findViewById(R.id.drawer_layout);
    }

    private View drawerPane() {
        return home.findViewById(R.id.navigation_drawer);
    }

    /** Opens the drawer with the toolbar's menu button, as the user does. */
    private void openDrawer() {
        // android.R.id.home is the toolbar's navigation button item; clicking it starts the
        // drawer's slide, which drawFrames then carries through.
        shadowOf(home).clickMenuItem(android.R.id.home);
        drawFrames();
    }

    /** The screen's part while the drawer slides: a frame every 16 ms for a second. */
    private void drawFrames() {
        // 60 frames of 16 ms make 960 ms of phone time; computeScroll after each step moves the
        // drawer to its scroller's current position.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer().computeScroll();
        }
    }

    /** The drawer row with the given label, laid out as the screen would draw it. */
    private View drawerRow(String label) {
        RecyclerView list = (RecyclerView) drawerPane().findViewById(R.id.navigation_recycler_view);
        // Without a measure and layout the RecyclerView has no child rows, so the search below
        // would find nothing.
        WakeUpStart.draw(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched on the exact label text; if no laid-out row matches, an
            // AssertionError names the missing label.
            if (((TextView) row.findViewById(R.id.navigation_row_label)).getText().toString().equals(label)) {
                return row;
            }
        }
        throw new AssertionError("no drawer row " + label);
    }

    private void click(View view) {
        view.performClick();
        // Each tap is followed by settle, so fragment changes and CMS requests finish before the
        // test looks.
        settle();
    }

    private Fragment top() {
        // The fragment in the main container, i.e. the screen currently shown over home.
        return home.getFragmentManager().findFragmentById(R.id.fl_main);
    }

    private VideoFragment video() {
        // Looked up by the tag the app adds it under, the class's simple name.
        return (VideoFragment) home.getFragmentManager().findFragmentByTag(VideoFragment.class.getSimpleName());
    }

    /** The media player behind the video SDK stand-in. */
    private MediaPlayer videoPlayer() {
        // Reads the SDK video object's private player field; it is null once the end slate is
        // closed.
        return (MediaPlayer) AppStandIn.field(HomeActivity.anvSDK.video, "player");
    }

    private void tapVideo() {
        View player = video().getView().findViewById(R.id.videoView);
        // A down and an up at the same point, 50 ms apart and sharing one down time, make a tap.
        long now = SystemClock.uptimeMillis();
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
    }

    @Test
    public void theDrawerListsTheNavigationWithItsFooterAndClosesOnAChoice() {
        openDrawer();
        assertTrue(drawer().isDrawerOpen(drawerPane()));
        RecyclerView list = (RecyclerView) drawerPane().findViewById(R.id.navigation_recycler_view);
        // The list holds seven items; the footer joins build, version and a third part beginning
        // with 20 with middle dots.
        assertEquals(7, list.getAdapter().getItemCount());
        String footer = ((TextView) drawerPane().findViewById(R.id.versionTextView)).getText().toString();
        assertTrue(footer, footer.startsWith("Build 140024 \u00b7 v2.3.0 \u00b7 20"));

        // Choosing a row opens its screen and starts the drawer closing; the frames let the close
        // finish before isDrawerOpen is checked.
        click(drawerRow("Traffic"));
        drawFrames();

        assertFalse(drawer().isDrawerOpen(drawerPane()));
        assertTrue(top() instanceof WebFragment);
    }

    @Test
    public void theAlarmsRowOpensTheAlarmListAndThePushRowSwitchesNotifications() {
        openDrawer();
        assertTrue(UAirship.shared().getPushManager().getUserNotificationsEnabled());
        // The tap goes to the switch inside the row, not to the row itself.
        click(drawerRow("Push Notifications").findViewById(R.id.nav_toggle_switch));
        assertFalse(UAirship.shared().getPushManager().getUserNotificationsEnabled());

        click(drawerRow("Alarms"));
        assertTrue(top() instanceof SetAlarmFragment);
        assertTrue("the settings map", logged("ADBMobile", "trackState"));
    }

    @Test
    public void theOptOutLinkOpensItsPage() {
        openDrawer();
        click(drawerPane().findViewById(R.id.nielsenTextView));

        assertTrue(top() instanceof WebFragment);
        WebView page = (WebView) top().getView().findViewById(R.id.webView);
        // The page loaded is the opt-out URL that the video SDK's analytics object reports.
        assertEquals(HomeActivity.anvSDK.analytics.getNielsenUserOptOutUrl(), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void eachTabOpensWhatItsDataSourceTypeNames() {
        // The live tab is selected at start, so the player already holds the live playlist before
        // any tap.
        assertEquals("the live tab plays at start", DataSource.toDataSource("http://127.0.0.1:8089/video/live/master.m3u8"),
                shadowOf(videoPlayer()).getDataSource());

        click(home.findViewById(R.id.tabBarWidget0));
        assertEquals(DataSource.toDataSource("http://127.0.0.1:8089/video/clips/forecast.mp4"), shadowOf(videoPlayer()).getDataSource());
        assertTrue("the video map", logged("ADBMobile", "trackState"));
        assertTrue("the video start", logged("GAv4", "video: start"));

        click(home.findViewById(R.id.tabBarWidget1));
        // The second tab sets the video's mcp id rather than a data-source URL.
        assertEquals("4011231", HomeActivity.anvSDK.video.getMcpId());

        click(home.findViewById(R.id.tabBarWidget3));
        assertTrue(top() instanceof WebFragment);

        openDrawer();
        // Home from the drawer pops every back-stack entry, leaving zero.
        click(drawerRow("Home"));
        assertEquals("home pops back to the home screen", 0, home.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void anItemWithoutADataSourceOpensNothing() {
        // Takes the first item of the first navigation section and points it at a data-source id
        // the config lacks; navigating to it must add nothing to the back stack.
        com.alvefen.cms.entity.config.NavigationModel.Item item =
                com.alvefen.cms.service.ConfigurationManager.getInstance().getNavigationModel().getSections().get(0).getItems().get(0);
        item.setDataSourceIdentifier("no_such_source");
        com.alvefen.wakeup.ui.navigation.NavigationManager.getInstance().navigateTo(item, home);
        settle();

        assertEquals(0, home.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void theVideoPausesAndResumesOnATapAndEndsOnItsEndSlateWithOrWithoutATap() {
        assertTrue(videoPlayer().isPlaying());
        // 10 s into the 30 s length that launch gives every media source, so the taps come before
        // the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The first tap pauses and shows the play image; the second resumes.
        tapVideo();
        assertFalse(videoPlayer().isPlaying());
        assertEquals(View.VISIBLE, video().getView().findViewById(R.id.playImage).getVisibility());
        tapVideo();
        assertTrue(videoPlayer().isPlaying());

        // Together with the earlier 10 s, this passes the 30 s length, so the live stream ends and
        // shows its end slate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        settle();
        View endSlate = video().getView().findViewById(R.id.endslate_layout);
        assertEquals(View.VISIBLE, endSlate.getVisibility());

        click(video().getView().findViewById(R.id.replay_button_layout));
        assertTrue(videoPlayer().isPlaying());
        assertEquals(DataSource.toDataSource("http://127.0.0.1:8089/video/live/master.m3u8"), shadowOf(videoPlayer()).getDataSource());

        // Clears the log so the content-start check below sees only what this clip logs.
        ShadowLog.clear();
        click(home.findViewById(R.id.tabBarWidget0));
        endSlate = video().getView().findViewById(R.id.endslate_layout);
        assertEquals(View.INVISIBLE, endSlate.getVisibility());
        // 35 s passes the clip's 30 s length with no tap in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        settle();
        assertTrue(logged("GAv4", "video: content start"));
        assertEquals("a clip played untouched to its end", View.VISIBLE, endSlate.getVisibility());

        // Closing the end slate releases the player, leaving the SDK's player field null.
        click(video().getView().findViewById(R.id.endslate_close_button));
        assertNull(AppStandIn.field(HomeActivity.anvSDK.video, "player"));
    }

    @Test
    public void theWebViewLoadsItsPageWithItsTitleAndAdAndBackClosesIt() {
        click(home.findViewById(R.id.tabBarWidget3));
        Fragment web = top();

        assertEquals("Traffic", ((TextView) web.getView().findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("http://127.0.0.1:8089/web/traffic.html", shadowOf((WebView) web.getView().findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(logged("Ads", "/6499/wakeup/traffic"));

        click(web.getView().findViewById(R.id.backArrow));
        assertFalse(top() instanceof WebFragment);
    }

    @Test
    public void aPushBuildsItsNotificationAndItsTapOpensHome() {
        // Payload keys as the factory reads them: alert becomes the text, and sound alarm1 becomes
        // the raw resource alarm_1.
        Bundle push = new Bundle();
        push.putString("alert", "Storms this afternoon");
        push.putString("sound", "alarm1");
        push.putString("video", "http://127.0.0.1:8089/video/clips/radar.mp4");
        PushMessage message = new PushMessage(push);
        // Notification id 7; the second notification below uses 8.
        Notification notification = UAirship.shared().getPushManager().getNotificationFactory().createNotification(message, 7);

        assertEquals("STATION Wakeup", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Storms this afternoon", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("android.resource://" + home.getPackageName() + "/raw/alarm_1", notification.sound.toString());

        // Home is the current activity, so deliver hands the tap's saved intent to it through
        // onNewIntent; no alarm fragment opens and home stays on screen.
        deliver(shadowOf(notification.contentIntent).getSavedIntent());
        assertNull(home.getFragmentManager().findFragmentByTag(AlarmFragment.TAG));
        assertTrue(WakeUpStart.current.get() instanceof HomeActivity);

        push.remove("sound");
        // Without a sound key the factory sets no notification sound.
        assertNull(UAirship.shared().getPushManager().getNotificationFactory().createNotification(message, 8).sound);
        // Building a later notification with another id leaves the first one's content intent
        // live.
        assertFalse("a later push leaves the earlier tap working", shadowOf(notification.contentIntent).isCanceled());
    }
}
