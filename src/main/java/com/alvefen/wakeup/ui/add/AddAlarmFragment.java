/*
 * Builds the add-alarm screen on top of BaseOptionsFragment. Once the base view exists, it
 * relabels the title and confirm button. It then creates a default Alarm: one calendar event for
 * the current time with a random id, no repeat, a two-minute snooze and the first sound in the
 * SoundManager list. Those defaults are posted as sticky EventBus events, so the latest event of
 * each type stays available to subscribers that register afterwards. Last, it records an analytics
 * screen view built from valuesMap.
 */
package com.alvefen.wakeup.ui.add;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvefen.cms.analytics.AnalyticsHandler;
import com.alvefen.cms.analytics.GaiDimensionKey;
import com.alvefen.cms.analytics.TrackScreenView;
import com.alvefen.cms.analytics.TvNewsScreen;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.alarm.Alarm;
import com.alvefen.wakeup.alarm.AlarmRepeatInterval;
import com.alvefen.wakeup.alarm.CalendarEvent;
import com.alvefen.wakeup.alarm.SnoozeInterval;
import com.alvefen.wakeup.audio.SoundManager;
import com.alvefen.wakeup.event.RepeatAlarmDaysSelectedEvent;
import com.alvefen.wakeup.event.SnoozeIntervalSelectedEvent;
import com.alvefen.wakeup.event.SoundSelectedEvent;
import com.alvefen.wakeup.ui.base.BaseOptionsFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment for adding an alarm.
 */
public class AddAlarmFragment extends BaseOptionsFragment {
    /**
     * Used only as the tag for the debug log in onCreateView.
     */
    private String TAG = AddAlarmFragment.class.getSimpleName();
    /**
     * Dimension key to value pairs for the screen view, rebuilt by initValuesMap on every
     * onCreateView.
     */
    private HashMap<String,String> valuesMap;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The base view is created first; mTitleTextView and mConfirmButton are inherited fields
        // used right after.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mTitleTextView.setText(R.string.add_alarm_toolbar_title);
        mConfirmButton.setText(R.string.add_alarm_confirm_text);

        // Each onCreateView starts from a fresh Alarm, replacing any earlier mAlarm.
        mAlarm = new Alarm();
        // A single event whose id is a random UUID string and whose calendar holds the current
        // time.
        CalendarEvent calendarEvent = new CalendarEvent();
        calendarEvent.setId(UUID.randomUUID().toString());
        calendarEvent.setCalendar(Calendar.getInstance());
        List<CalendarEvent> calendarEvents = new ArrayList<>();
        calendarEvents.add(calendarEvent);
        mAlarm.setCalendarEvents(calendarEvents);
        // The repeat list holds only NOREPEAT.
        List<AlarmRepeatInterval> alarmRepeatIntervals = new ArrayList<>();
        alarmRepeatIntervals.add(AlarmRepeatInterval.NOREPEAT);
        mAlarm.setAlarmRepeatIntervals(alarmRepeatIntervals);
        mAlarm.setSnoozeInterval(SnoozeInterval.TWO_MINUTES);
        // base alarm tone set to first in the sound list
        mAlarm.setSoundSelection(SoundManager.getInstance(getActivity()).getSoundMap().get(SoundManager.getInstance(getActivity()).getSoundList().get(0).getIdentifier()));
        Log.d(TAG, "add alamr frag cv");

        // The repeat event carries the whole Alarm, while the snooze and sound events carry just a
        // value.
        EventBus.getDefault().postSticky(new RepeatAlarmDaysSelectedEvent(mAlarm));
        EventBus.getDefault().postSticky(new SnoozeIntervalSelectedEvent(mAlarm.getSnoozeInterval()));
        // Pick the first sound option by default
        EventBus.getDefault().postSticky(new SoundSelectedEvent(0));

        // valuesMap must be filled here, before forValuesMap reads it.
        initValuesMap();
        TvNewsScreen screen = TvNewsScreen.forValuesMap(TrackScreenView.OTHER, valuesMap);
        AnalyticsHandler handler = new AnalyticsHandler();
        handler.track(screen);

        return view;
}

    private void initValuesMap() {
        // A new map each call, so no value from an earlier view creation survives.
        valuesMap = new HashMap<>();
        valuesMap.put(GaiDimensionKey.PAGE_CONTENT_TYPE.getMapKey(), "settings");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(), "add alarm");
        valuesMap.put(GaiDimensionKey.PAGE_CATEGORY.getMapKey(), "alarm");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_CATEGORY.getMapKey(), "");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(), "home");
        valuesMap.put(GaiDimensionKey.CONTENT_VERSION.getMapKey(), "free");
        valuesMap.put(GaiDimensionKey.CONTENT_PAGE_TYPE.getMapKey(), "standalone page");
        valuesMap.put(GaiDimensionKey.PAGE_TITLE.getMapKey(), "add alarm");
        valuesMap.put(GaiDimensionKey.PAGE_URL.getMapKey(),"app.example/app/wakeup/add-alarm");
        // Needs an attached activity to read the string resource.
        valuesMap.put(GaiDimensionKey.SITE_FORMAT_2.getMapKey(), getActivity().getResources().getString(R.string.gai_siteFormat));
        valuesMap.put(GaiDimensionKey.EVENT_PHOTOGALLERY_MARKER.getMapKey(), "");
        // Added under a raw key string instead of a GaiDimensionKey map key.
        valuesMap.put("&cd", "/app/wakeup/add-alarm");
    }
}
