/*
 * Drives the screen for creating or editing an alarm: taps on buttons and rows become EventBus
 * posts, and sticky events carrying the user's repeat, snooze and sound choices are consumed to
 * fill the shared mAlarm and the row labels. Confirming posts an AddAlarmEvent with mAlarm, whose
 * handler applies the picked time to each calendar event, schedules the alarm, saves it subject to
 * the ten-alarm limit, and asks the list to refresh. The volume row keeps its SeekBar and the
 * system alarm stream volume in step in both directions. Views must be bound in onCreateView
 * before any handler touches them.
 */
package com.alvefen.wakeup.ui.base;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.media.VolumeProviderCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.event.HomeScreenConfigurationRequestCompleteEvent;
import com.alvefen.cms.event.SoundConfigurationRequestCompleteEvent;
import com.alvefen.cms.service.ConfigurationManager;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.alarm.Alarm;
import com.alvefen.wakeup.alarm.AlarmManager;
import com.alvefen.wakeup.alarm.CalendarEvent;
import com.alvefen.wakeup.analytics.AnalyticsManager;
import com.alvefen.wakeup.analytics.DefaultAnalyticsMap;
import com.alvefen.wakeup.audio.CMGAudioManager;
import com.alvefen.wakeup.audio.SoundManager;
import com.alvefen.wakeup.event.AddAlarmEvent;
import com.alvefen.wakeup.event.AlarmVolumeChangedEvent;
import com.alvefen.wakeup.event.AudioPlaybackEvent;
import com.alvefen.wakeup.event.BackEvent;
import com.alvefen.wakeup.event.EditAlarmEvent;
import com.alvefen.wakeup.event.RefreshAlarmListEvent;
import com.alvefen.wakeup.event.RepeatAlarmDaysSelectedEvent;
import com.alvefen.wakeup.event.RepeatAlarmOptionSelectedEvent;
import com.alvefen.wakeup.event.SnoozeAlarmOptionSelectedEvent;
import com.alvefen.wakeup.event.SnoozeIntervalSelectedEvent;
import com.alvefen.wakeup.event.SoundCompletedEvent;
import com.alvefen.wakeup.event.SoundOptionSelectedEvent;
import com.alvefen.wakeup.event.SoundPlayingEvent;
import com.alvefen.wakeup.event.SoundSelectedEvent;
import com.alvefen.wakeup.event.SoundStopPlaybackEvent;
import com.alvefen.wakeup.ui.view.CustomAdView;
import com.alvefen.wakeup.ui.view.CustomTimePicker;
import com.alvefen.wakeup.ui.view.OptionsView;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseOptionsFragment extends BaseFragment implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Upper bound on stored alarms, checked by the AddAlarmEvent handler; at one below it a
     * warning is shown after saving.
     */
    public static final int MAX_ALARM_COUNT = 10;

    /**
     * -1 marks a new alarm; any other value is copied into mAlarm on confirm and when repeat days
     * arrive, so the save targets an existing row.
     */
    protected long id = -1;

    @Bind(R.id.titleTextView)
    protected TextView mTitleTextView;

    @Bind(R.id.confirmButton)
    protected Button mConfirmButton;

    @Bind(R.id.cancelButton)
    protected Button mCancelButton;

    @Bind(R.id.adView)
    protected CustomAdView mAdView;

    @Bind(R.id.timePicker)
    protected CustomTimePicker mTimePicker;

    @Bind(R.id.option1)
    protected OptionsView mRepeatOptionsView;

    @Bind(R.id.option2)
    protected OptionsView mSoundOptionsView;

    @Bind(R.id.option3)
    protected OptionsView mSnoozeOptionsView;

    @Bind(R.id.option4)
    protected OptionsView mVolumeOptionsView;

    @Bind(R.id.backArrow)
    protected ImageView mBackArrow;

    @Bind(R.id.leftTextView)
    protected TextView mLeftTextView;

    protected VolumeProviderCompat myVolumeProvider = null;

    /**
     * The alarm under construction; each selection handler writes into it and confirm posts this
     * same object, so its state builds up over the whole screen session.
     */
    protected Alarm mAlarm = new Alarm();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_crud, container, false);
        // Binding must come before the lines below, which use the bound option views.
        ButterKnife.bind(this, view);

        // Set a listener on the preview/play image
        mSoundOptionsView.setShowOptionTitleTextIconClickListener(this);

        mVolumeOptionsView.setSeekBarListener(this);

        // Sets the slider from the current system alarm volume so it shows the real level when the
        // screen opens.
        adjustSeekBarFromSystemAlarmVolume();

        return view;
    }

    /**
     * Handles the bound taps plus the play icon, whose listener is set in onCreateView rather than
     * through the annotation. Option taps only post events for other code to act on; back arrow,
     * left text and cancel all post the same BackEvent.
     */
    @Override
    @OnClick({R.id.option1, R.id.option2, R.id.option3, R.id.confirmButton,
            R.id.cancelButton, R.id.backArrow, R.id.leftTextView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.option1:
                // Sends the currently picked time along with the request to choose repeat days.
                EventBus.getDefault().post(new RepeatAlarmOptionSelectedEvent(mTimePicker.getTime()));
                break;
            case R.id.option2:
                EventBus.getDefault().post(new SoundOptionSelectedEvent());
                break;
            case R.id.option3:
                EventBus.getDefault().post(new SnoozeAlarmOptionSelectedEvent());
                break;
            case R.id.optionTitleTextIcon:
                // Previews whatever sound mAlarm currently holds.
                EventBus.getDefault().post(new AudioPlaybackEvent(mAlarm.getSoundSelection()));
                break;
            case R.id.backArrow:
                EventBus.getDefault().post(new BackEvent());
                break;
            case R.id.leftTextView:
                EventBus.getDefault().post(new BackEvent());
                break;
            case R.id.cancelButton:
                EventBus.getDefault().post(new BackEvent());
                break;
            case R.id.confirmButton:
                if (id != -1) {
                    mAlarm.setId(id);
                }

                // The event carries mAlarm itself, so the AddAlarmEvent handler below works on one
                // object whether it reads event.getAlarm() or mAlarm.
                EventBus.getDefault().post(new AddAlarmEvent(mAlarm));
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(RepeatAlarmOptionSelectedEvent event) {

    }

    /**
     * Reads the sticky copy from the bus rather than the parameter and removes it, so each choice
     * is applied once. Intervals and calendar events are copied from the chosen alarm into mAlarm.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RepeatAlarmDaysSelectedEvent event) {
        RepeatAlarmDaysSelectedEvent repeatAlarmDaysSelectedEvent = EventBus.getDefault().
                getStickyEvent(RepeatAlarmDaysSelectedEvent.class);

        if (repeatAlarmDaysSelectedEvent != null) {
            EventBus.getDefault().removeStickyEvent(repeatAlarmDaysSelectedEvent);
            if (id != -1) {
                mAlarm.setId(id);
            }
            mAlarm.setAlarmRepeatIntervals(repeatAlarmDaysSelectedEvent.getAlarm().getAlarmRepeatIntervals());
            mAlarm.setCalendarEvents(repeatAlarmDaysSelectedEvent.getAlarm().getCalendarEvents());

            String dayText = "";
            // A preset (no repeat, every day, weekdays, weekends) sets an upper-cased label and
            // returns at once, ending the loop. Single days are joined without upper-casing and
            // the label is rewritten after each one; for [MONDAY, FRIDAY] it becomes the Monday
            // abbreviation plus a comma, then that plus the Friday abbreviation. An empty list
            // leaves the label unchanged.
            for (int i = 0; i < repeatAlarmDaysSelectedEvent.getAlarm().getAlarmRepeatIntervals().size(); i++) {
                switch (repeatAlarmDaysSelectedEvent.getAlarm().getAlarmRepeatIntervals().get(i)) {
                    case NOREPEAT:
                        mRepeatOptionsView.setOptionText(getActivity().getString(R.string.no_repeat_text).toUpperCase());
                        return;
                    case EVERY_DAY:
                        mRepeatOptionsView.setOptionText(getActivity().getString(R.string.every_day_text).toUpperCase());
                        return;
                    case WEEKDAYS:
                        mRepeatOptionsView.setOptionText(getActivity().getString(R.string.weekdays_text).toUpperCase());
                        return;
                    case WEEKENDS:
                        mRepeatOptionsView.setOptionText(getActivity().getString(R.string.weekend_text).toUpperCase());
                        return;
                    case SUNDAY:
                        dayText += getActivity().getString(R.string.sunday_abbr_text);
                        break;
                    case MONDAY:
                        dayText += getActivity().getString(R.string.monday_abbr_text);
                        break;
                    case TUESDAY:
                        dayText += getActivity().getString(R.string.tuesday_abbr_text);
                        break;
                    case WEDNESDAY:
                        dayText += getActivity().getString(R.string.wednesday_abbr_text);
                        break;
                    case THURSDAY:
                        dayText += getActivity().getString(R.string.thursday_abbr_text);
                        break;
                    case FRIDAY:
                        dayText += getActivity().getString(R.string.friday_abbr_text);
                        break;
                    case SATURDAY:
                        dayText += getActivity().getString(R.string.saturday_abbr_text);
                        break;
                    default:
                        break;
                }
                // The comma is skipped after the last element, so no trailing separator is shown.
                if (i != repeatAlarmDaysSelectedEvent.getAlarm().getAlarmRepeatIntervals().size() - 1) {
                    dayText += ",";
                }
                mRepeatOptionsView.setOptionText(dayText);
            }
        }
    }

    /**
     * Consumes the sticky snooze choice once, stores it in mAlarm, and maps the stored interval to
     * its label; an interval not listed gives an empty label.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SnoozeIntervalSelectedEvent event) {
        SnoozeIntervalSelectedEvent snoozeIntervalSelectedEvent = EventBus.getDefault().
                getStickyEvent(SnoozeIntervalSelectedEvent.class);

        if (snoozeIntervalSelectedEvent != null) {
            EventBus.getDefault().removeStickyEvent(snoozeIntervalSelectedEvent);
            mAlarm.setSnoozeInterval(snoozeIntervalSelectedEvent.getSnoozeInterval());
            String none = "";
            switch (mAlarm.getSnoozeInterval()) {
                case TWO_MINUTES:
                    none = getString(R.string.snooze_2_minutes_text);
                    break;
                case FIVE_MINUTES:
                    none = getString(R.string.snooze_5_minutes_text);
                    break;
                case TEN_MINNUTES:
                    none = getString(R.string.snooze_10_minutes_text);
                    break;
                case FIFTEEN_MINUTES:
                    none = getString(R.string.snooze_15_minutes_text);
                    break;
                case THIRTY_MINUTES:
                    none = getString(R.string.snooze_30_minutes_text);
                    break;
                case NEVER:
                    none = getString(R.string.snooze_never_text);
                    break;
                default:
                    break;
            }
            mSnoozeOptionsView.setOptionText(none.toUpperCase());
        }
    }


    /**
     * The event carries an index into the SoundManager list; the alarm stores that entry's
     * identifier, and the label is looked up in the sound map by the same identifier. An index
     * outside the list makes List.get throw.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SoundSelectedEvent event) {
        SoundSelectedEvent soundSelectedEvent = EventBus.getDefault().getStickyEvent(SoundSelectedEvent.class);
        String soundName = "";

        if (soundSelectedEvent != null) {
            EventBus.getDefault().removeStickyEvent(soundSelectedEvent);
            mAlarm.setSoundSelection(SoundManager.getInstance(getActivity()).getSoundList().get(soundSelectedEvent.getSoundSelection()).getIdentifier());
            soundName = SoundManager.getInstance(getActivity()).getSoundMap().get(SoundManager.getInstance(getActivity()).getSoundList().get(soundSelectedEvent.getSoundSelection()).getIdentifier());
            mSoundOptionsView.setOptionText(soundName.toUpperCase());
        }
    }


    /**
     * Records the page change for analytics (previous page becomes the current one, current
     * becomes alarmset) and fires the set-alarm click before any saving.
     */
    @Subscribe
    public void onEvent(AddAlarmEvent event) {
        AnalyticsManager.getInstance().setPreviousPage(
                AnalyticsManager.getInstance().getCurrentPage());
        AnalyticsManager.getInstance().setCurrentPage("alarmset");

        AnalyticsManager.getInstance().fireAnalytics(
                DefaultAnalyticsMap.newInstance().getClickSetAlarmMap(
                        getActivity()));
        // An existing alarm (id set and row found) is updated while the count is at most 10.
        // Otherwise, below 9 it saves silently, at exactly 9 it saves the 10th and says the limit is
        // now reached, and at 10 it saves nothing and shows the limit message.
        if ((event.getAlarm().getId() != null) && (Alarm.find(Alarm.class, "id = ?", Long.toString(event.getAlarm().getId())).size() > 0) && (Alarm.count(Alarm.class) <= MAX_ALARM_COUNT)) {
            // setAlarm runs before save so the stored calendar events carry the picked time. Each
            // Alarm.count call queries again; with more than ten stored and a new alarm, no branch
            // matches, so nothing is saved and no message appears.
            setAlarm(event);
            mAlarm.save();
        } else if (((Alarm.count(Alarm.class)) < MAX_ALARM_COUNT) && ((Alarm.count(Alarm.class)) != (MAX_ALARM_COUNT - 1))) {
            setAlarm(event);
            mAlarm.save();
        } else if ((Alarm.count(Alarm.class)) == (MAX_ALARM_COUNT - 1)) {
            setAlarm(event);
            mAlarm.save();
            Toast.makeText(getActivity(), R.string.nearing_max_alarms_message, Toast.LENGTH_LONG).show();
        } else if ((Alarm.count(Alarm.class)) == MAX_ALARM_COUNT) {
            Toast.makeText(getActivity(), R.string.max_alarms_message, Toast.LENGTH_LONG).show();
        }
        // Posted whichever branch ran, including when nothing was saved.
        EventBus.getDefault().post(new RefreshAlarmListEvent());
    }

    @Subscribe
    public void onEvent(EditAlarmEvent event) {
    }

    @Subscribe
    public void onEvent(AudioPlaybackEvent event) throws IOException {
        // Plays the file named by the sound selection; an IOException from loading it is thrown
        // out of the handler to the event bus.
        CMGAudioManager.getInstance(getActivity()).playSoundFromFileName(getActivity(), event.getSoundSelection());
    }

    @Subscribe
    public void onEvent(SoundPlayingEvent event) {
        // Playback start and completion only swap the icon between pause and play images; the
        // sound itself is controlled through CMGAudioManager.
        mSoundOptionsView.setShowOptionTitleTextIconImage(R.drawable.btn_pause_mobile);
    }

    @Subscribe
    public void onEvent(SoundCompletedEvent event) {
        mSoundOptionsView.setShowOptionTitleTextIconImage(R.drawable.btn_play_mobile);
    }

    @Subscribe
    public void onEvent(SoundStopPlaybackEvent event) {
        CMGAudioManager.getInstance(getActivity()).stop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SoundConfigurationRequestCompleteEvent event) {
    }

    /**
     * Builds a name-to-source map from the configuration, where a later duplicate name replaces an
     * earlier one, and loads the ad tag of the source named home into the ad view.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeScreenConfigurationRequestCompleteEvent event) {

        new AdRequest.Builder().build();

        Map<String, DataSourceModel.DataSource> dataSourceMap = new HashMap<>();
        for (DataSourceModel.DataSource dataSource : ConfigurationManager.getInstance().getDataSourceModel().getDataSource()) {
            dataSourceMap.put(dataSource.getName(), dataSource);
        }
        mAdView.loadAd(dataSourceMap.get("home").getAdTag());
    }

    @Subscribe
    public void onEvent(AlarmVolumeChangedEvent event) {
        // Volume has changed, so move knob
        adjustSeekBarFromSystemAlarmVolume();
    }

    /**
     * The progress is treated as a percentage of the alarm stream's maximum and rounded up:
     * progress 50 with a maximum of 7 gives 3.5, set as 4. Flags 0 change the volume without
     * showing system UI or playing a sound.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignoring changes not made by the user stops setProgress in
        // adjustSeekBarFromSystemAlarmVolume from writing the volume back.
        if (fromUser) { // Only react when the user moves the slider
            float newVolume, percentVol;
            int currentVolume;

            // Get AudioManager to query volumes
            AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

            // Query system to get maximum allowable alarm volume
            int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_ALARM);

            // Calculate percentage from progress value and max volume
            percentVol = (float) progress / 100;
            newVolume = percentVol * maxVolume;
            currentVolume = (int) Math.ceil(newVolume);

            // Set new system alarm volume
            am.setStreamVolume(AudioManager.STREAM_ALARM, currentVolume, 0);
        }
    }

    /**
     * Inverse of onProgressChanged: converts the stream level to a 0 to 100 percentage, rounded
     * up. Float operands keep the division fractional; 3 of 7 gives 42.86, shown as 43.
     */
    private void adjustSeekBarFromSystemAlarmVolume() {
        float newVolume, currentVolume, maxVolume;

        AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        currentVolume = am.getStreamVolume(AudioManager.STREAM_ALARM);
        maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_ALARM);

        newVolume = currentVolume / maxVolume * 100;

        mVolumeOptionsView.getSeekBar().setProgress((int) Math.ceil(newVolume));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Applies the picked time to each calendar event of the event's alarm, then schedules that
     * alarm; the caller saves afterward, so the stored and the scheduled alarm carry the same
     * times.
     */
    private void setAlarm(AddAlarmEvent event) {
        Calendar timePickerCalendar = mTimePicker.getTime();
        List<CalendarEvent> newCalendarEvents = new ArrayList<>();
        for (CalendarEvent calendarEvent : event.getAlarm().getCalendarEvents()) {
            new CalendarEvent();
            // The existing event is updated in place, so the scheduling below sees the picked time
            CalendarEvent newCalendarEvent = calendarEvent;
            // The clone is changed and handed to the event; the original Calendar object is left
            // as it was.
            Calendar eventCalendar = (Calendar) calendarEvent.getCalendar().clone();
            // HOUR is the 12-hour field, so AM_PM must be copied too: 7:30 PM gives HOUR 7, MINUTE
            // 30, AM_PM PM. Seconds and milliseconds are zeroed so the alarm fires at the start of
            // the minute.
            eventCalendar.set(Calendar.HOUR, timePickerCalendar.get(Calendar.HOUR));
            eventCalendar.set(Calendar.MINUTE, timePickerCalendar.get(Calendar.MINUTE));
            eventCalendar.set(Calendar.AM_PM, timePickerCalendar.get(Calendar.AM_PM));
            eventCalendar.set(Calendar.SECOND, 0);
            eventCalendar.set(Calendar.MILLISECOND, 0);
            newCalendarEvent.setCalendar(eventCalendar);
            newCalendarEvents.add(newCalendarEvent);
        }
        // Setting the list on mAlarm before scheduleAlarm matters because the event from the
        // confirm button carries mAlarm itself, so scheduling sees the updated times.
        mAlarm.setCalendarEvents(newCalendarEvents);

        AlarmManager.getInstance(getActivity()).scheduleAlarm(event.getAlarm());


    }
}
