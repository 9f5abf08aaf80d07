/*
 * Checks tracked events and screens by reading the hits the analytics tracker writes to the
 * Robolectric log, after setting up the handler before each test with fixed site values.
 */
package com.alvefen.cms.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvefen.cms.entity.newsfeed.core.CoreItem;
import com.alvefen.cms.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHandlerTest {

    /**
     * Reads the newest message under the tracker's log tag; with nothing logged, hits.get(-1)
     * throws.
     */
    private static String lastHit() {
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAv4");
        return hits.get(hits.size() - 1).msg;
    }

    @Before
    public void setUpTheTracker() {
        AnalyticsHandler.setup(RuntimeEnvironment.getApplication(), new String[]{"UA-0000-1"}, "mobile app", "wftv",
                "orlando", "tv", "app", "app.wakeup.example", "cmg", "1234", "wake-up", false);
    }

    @Test
    public void eventsAndScreensReachTheTrackerWithTheSiteDimensions() {
        HashMap<String, String> event = new HashMap<>();
        event.put("&ea", "alarm: set");
        event.put("&ec", "alarm");
        // "Morning  Alarm " is expected to arrive as morning-alarm: trimmed, lower-cased, and the
        // double space turned into a single hyphen.
        event.put("&el", Utils.formatAnalyticsTitle("Morning  Alarm "));
        new AnalyticsHandler().track(TvNewsEvent.EventForHashMap(TrackEvent.MENU, event));
        String hit = lastHit();
        assertTrue(hit, hit.contains("&ea=alarm: set") && hit.contains("&el=morning-alarm"));
        // These dimensions come from the values passed to setup, not from the event itself.
        assertTrue(hit, hit.contains("&cd2=wftv") && hit.contains("&cd3=orlando") && hit.contains("&cd7=app.wakeup.example"));
        assertTrue(hit, hit.contains("&t=event"));
        new AnalyticsHandler().track(TvNewsEvent.EventForStartEvent(TrackEvent.APP_START, "wftv"));
        hit = lastHit();
        // Checked on a second event so that values from the first hit cannot carry over.
        assertTrue("a later event sends its own values: " + hit, hit.contains("&ea=app: start") && hit.contains("app_launch_tv_news_wftv"));

        HashMap<String, String> screen = new HashMap<>();
        screen.put("&cd", "/app/wake-up/home");
        new AnalyticsHandler().track(TvNewsScreen.forValuesMap(TrackScreenView.HOME, screen));
        hit = lastHit();
        assertTrue(hit, hit.contains("&t=screenview") && hit.contains("&cd2=wftv"));
        assertEquals("", Utils.formatAnalyticsTitle(null));
        // The supplier's value reaches cd23 lower-cased.
        new AnalyticsHandler().track(TvNewsScreen.ForHome(TrackScreenView.HOME, () -> "Lakana"));
        hit = lastHit();
        assertTrue("a later screen reports its own title and type: " + hit, hit.contains("&cd9=live") && hit.contains("&cd14=homepage"));
        assertTrue("the home screen's content cms is sent: " + hit, hit.contains("&cd23=lakana"));
    }

    @Test
    public void storyScreensCarryTheirTitleAndDateInAnyLanguage() {
        CoreItem story = new CoreItem();
        story.setGuid("lakana-1");
        story.setTitle("Bridge Reopens");
        story.setPub_date("Thu, 17 Dec 2026 07:00:00 +0000");
        Locale locale = Locale.getDefault();
        // Formats the date under a German default locale, and the finally block restores the
        // previous locale so later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            new AnalyticsHandler().track(TvNewsScreen.ForStory(TrackScreenView.STORY, story));
        } finally {
            Locale.setDefault(locale);
        }
        String hit = lastHit();
        // Unlike formatAnalyticsTitle, the story title keeps its space and is only lower-cased.
        assertTrue(hit, hit.contains("&cd9=bridge reopens"));
        // Whatever the default locale, the date must come out as fourteen digits beginning with
        // 12.
        assertTrue(hit, hit.matches(".*&cd" + GaiDimensionKey.PAGE_PUBLISH_DATE.getKey() + "=12\\d{12}.*"));

        new AnalyticsHandler().track(TvNewsScreen.forSimpleStoryData(TrackScreenView.IMAGE, story));
        assertTrue(lastHit(), lastHit().contains("&t=screenview"));
    }
}
