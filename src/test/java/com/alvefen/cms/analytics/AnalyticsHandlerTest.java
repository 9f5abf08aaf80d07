package com.alvefen.cms.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvefen.cms.utils.Utils;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHandlerTest {

    private static String lastHit() {
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAv4");
        return hits.get(hits.size() - 1).msg;
    }

    @Test
    public void eventsAndScreensReachTheTrackerWithTheSiteDimensions() {
        AnalyticsHandler.setup(RuntimeEnvironment.getApplication(), new String[]{"UA-0000-1"}, "mobile app", "wftv",
                "orlando", "tv", "app", "app.wakeup.example", "cmg", "1234", "wake-up", false);

        HashMap<String, String> event = new HashMap<>();
        event.put("&ea", "alarm: set");
        event.put("&ec", "alarm");
        event.put("&el", Utils.formatAnalyticsTitle("Morning  Alarm "));
        new AnalyticsHandler().track(TvNewsEvent.EventForHashMap(TrackEvent.MENU, event));
        String hit = lastHit();
        assertTrue(hit, hit.contains("&ea=alarm: set") && hit.contains("&el=morning-alarm"));
        assertTrue(hit, hit.contains("&cd2=wftv") && hit.contains("&cd3=orlando") && hit.contains("&cd7=app.wakeup.example"));
        assertTrue(hit, hit.contains("&t=event"));

        HashMap<String, String> screen = new HashMap<>();
        screen.put("&cd", "/app/wake-up/home");
        new AnalyticsHandler().track(TvNewsScreen.forValuesMap(TrackScreenView.HOME, screen));
        hit = lastHit();
        assertTrue(hit, hit.contains("&t=screenview") && hit.contains("&cd2=wftv"));
        assertEquals("", Utils.formatAnalyticsTitle(null));
    }
}
