/*
 * Drives the wake-up app's alarm screens through Robolectric. launch opens the home activity, the
 * helpers click views in the fragment on top and in the dialog tagged dialog, and settle runs
 * pending work after each action. Alarms are either saved straight to the database or added
 * through the add screen, then scheduled through the app's AlarmManager and fired through
 * ShadowAlarmManager. deliver then shows the activity that the receiver started, so ringing,
 * snooze and dismiss can be checked on the AlarmFragment. What plays is checked on the media
 * player, read from a private field of CMGAudioManager.
 */
package com.alvefen.wakeup;

import static com.alvefen.wakeup.WakeUpStart.deliver;
import static com.alvefen.wakeup.WakeUpStart.describe;
import static com.alvefen.wakeup.WakeUpStart.launch;
import static com.alvefen.wakeup.WakeUpStart.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvefen.wakeup.alarm.Alarm;
import com.alvefen.wakeup.alarm.AlarmRepeatInterval;
import com.alvefen.wakeup.alarm.CalendarEvent;
import com.alvefen.wakeup.alarm.SnoozeInterval;
import com.alvefen.wakeup.audio.CMGAudioManager;
import com.alvefen.wakeup.ui.alarm.AlarmFragment;
import com.alvefen.wakeup.ui.base.BaseOptionsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
    /**
     * JUnit makes a new test instance for each test method, so this rule object is fresh for every
     * test.
     */
    @Rule public AppStandIn cms = new AppStandIn();

    private Activity home;

    @Before
    public void startTheApp() {
        // launch returns the started home activity, which every helper uses to read views,
        // fragments and system services.
        home = launch();
    }

    private Fragment openAlarmList() {
        // The alarm-clock icon on the home screen opens the list; settle lets the fragment
        // transaction run before top reads the container.
        home.findViewById(R.id.iv_alarmclock).performClick();
        settle();
        return top();
    }

    private Fragment top() {
        // The fragment in the fl_main container is the screen on top, since each screen is placed
        // there.
        return home.getFragmentManager().findFragmentById(R.id.fl_main);
    }

    private View view(Fragment fragment, int id) {
        // The fragment's view must already exist, so this is only called after settle.
        return fragment.getView().findViewById(id);
    }

    private String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    private void click(Fragment fragment, int id) {
        view(fragment, id).performClick();
        settle();
    }

    /** The open dialog's list, laid out as the screen would draw it. */
    private RecyclerView dialogList() {
        // Option dialogs are found by the tag dialog.
        DialogFragment dialog = (DialogFragment) home.getFragmentManager().findFragmentByTag("dialog");
        RecyclerView list = (RecyclerView) dialog.getView().findViewById(R.id.optionsRecyclerView);
        // draw lays the list out; without it the RecyclerView has no child views and getChildAt
        // would return null.
        WakeUpStart.draw(list);
        return list;
    }

    private void clickRow(int position) {
        // The position is a child index of the laid-out list, which the row indexes in the tests
        // below rely on.
        dialogList().getChildAt(position).performClick();
        settle();
    }

    /** A row of the alarm list, laid out as the screen would draw it. */
    private View alarmRow(int position) {
        RecyclerView list = (RecyclerView) view(top(), R.id.alarmRecyclerView);
        WakeUpStart.draw(list);
        return list.getChildAt(position);
    }

    private void confirmDialog() {
        DialogFragment dialog = (DialogFragment) home.getFragmentManager().findFragmentByTag("dialog");
        dialog.getView().findViewById(R.id.confirmButton).performClick();
        settle();
    }

    private ShadowAlarmManager alarms() {
        // The framework class is named in full because the app has its own class called
        // AlarmManager.
        return shadowOf((android.app.AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
    }

    /** An alarm saved as the add screen saves it, set to ring the given minutes from now. */
    private static Alarm saveAlarm(int minutesFromNow, AlarmRepeatInterval repeat, SnoozeInterval snooze) {
        // Example: at 07:10:42 with 30 minutes, the alarm is set for 07:40:00; seconds and
        // milliseconds are zeroed, as for a time picked in whole minutes.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutesFromNow);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Alarm alarm = new Alarm();
        // Arrays.asList gives a fixed-size list, so each list is copied into an ArrayList that can
        // grow.
        alarm.setCalendarEvents(new ArrayList<>(Arrays.asList(new CalendarEvent().setId(UUID.randomUUID().toString()).setCalendar(calendar))));
        alarm.setAlarmRepeatIntervals(new ArrayList<>(Arrays.asList(repeat)));
        alarm.setSnoozeInterval(snooze);
        alarm.setSoundSelection("alarm_2");
        // save writes the alarm to the database so that listAll, count and findById see it; this
        // does not schedule it.
        alarm.save();
        return alarm;
    }

    private Fragment addAlarm() {
        // The list is opened only from the home screen; when there is a back stack entry, the list
        // is taken to be showing already.
        if (home.getFragmentManager().getBackStackEntryCount() == 0) {
            openAlarmList();
        }
        click(top(), R.id.plusIcon);
        return top();
    }

    /** An alarm scheduled as the add screen schedules it, fired: the ringing screen. */
    private Fragment ring(Alarm alarm) {
        // Scheduling through the app's AlarmManager puts the alarm in the shadow, where
        // fireNextAlarm finds it.
        com.alvefen.wakeup.alarm.AlarmManager.getInstance(home).scheduleAlarm(alarm);
        fireNextAlarm();
        // The ringing screen is found by AlarmFragment.TAG, and is null when nothing rang.
        return home.getFragmentManager().findFragmentByTag(AlarmFragment.TAG);
    }

    /** Fires the next scheduled alarm as the device does, and shows what its receiver opens. */
    private Activity fireNextAlarm() {
        // fireAlarm sends the pending intent of the next scheduled alarm; settle lets its receiver
        // run.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        settle();
        // The activity intent that the receiver started is taken from the application shadow and
        // handed to deliver, which shows it.
        return deliver(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Whole minutes, rounded, until the next scheduled alarm is due. */
    private long minutesToNextAlarm() {
        // Adding 30000 ms before the integer division rounds to the nearest minute: with 299,500
        // ms left, 329,500 / 60000 gives 5.
        return (alarms().peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis() + 30000) / 60000;
    }

    private MediaPlayer player() {
        // Reflection on CMGAudioManager's mediaPlayer field means a renamed field breaks every
        // check on the player.
        return (MediaPlayer) AppStandIn.field(CMGAudioManager.getInstance(home), "mediaPlayer");
    }

    @Test
    public void anAddedAlarmIsSavedScheduledAndListed() {
        openAlarmList();
        // With no alarms saved, the warning footer shows.
        assertEquals("the warning when there are none", View.VISIBLE, view(top(), R.id.warningFooter).getVisibility());
        Fragment add = addAlarm();
        assertEquals("ADD ALARM", text(add, R.id.titleTextView));
        String hour = text(add, R.id.hourTextView);
        // Stepping the hour has to change the hour shown, which proves the form responds before it
        // is saved.
        click(add, R.id.hourIncrementButton);
        assertFalse(hour.equals(text(add, R.id.hourTextView)));

        click(add, R.id.confirmButton);

        // Exactly one alarm in the database means confirming saved it once.
        List<Alarm> saved = Alarm.listAll(Alarm.class);
        assertEquals(1, saved.size());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Alarm set to fire at"));
        ShadowAlarmManager.ScheduledAlarm scheduled = alarms().peekNextScheduledAlarm();
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(scheduled.getTriggerAtMs());
        // The trigger's hour matches the saved alarm's hour; both Calendars use the default time
        // zone.
        assertEquals(saved.get(0).getCalendarEvents().get(0).getCalendar().get(Calendar.HOUR_OF_DAY), trigger.get(Calendar.HOUR_OF_DAY));
        assertTrue(scheduled.getTriggerAtMs() > System.currentTimeMillis());
        // An interval of 0 means the alarm is scheduled once and does not repeat, matching No
        // Repeat.
        assertEquals(0, scheduled.getIntervalMs());

        // Going back shows the list with one row and the footer gone.
        click(add, R.id.backArrow);
        Fragment list = top();
        RecyclerView rows = (RecyclerView) view(list, R.id.alarmRecyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, view(list, R.id.warningFooter).getVisibility());
        // describe(home) gives a text form of the screen, which is also used as the failure
        // message.
        assertTrue(describe(home), describe(home).contains("No Repeat"));
    }

    @Test
    public void theRepeatDialogKeepsPresetsAndDaysInStepAndDaysRepeatWeekly() {
        Fragment add = addAlarm();
        // option1 opens the repeat dialog.
        click(add, R.id.option1);
        // Row 2 is the Weekdays preset, which ticks the day rows: row 5, Monday, is ticked, while
        // row 4 stays unticked.
        clickRow(2);
        RecyclerView list = dialogList();
        assertTrue("Monday follows Weekdays", ((android.widget.CheckedTextView) list.getChildAt(5).findViewById(R.id.repeatOptionTextView)).isChecked());
        assertFalse(((android.widget.CheckedTextView) list.getChildAt(4).findViewById(R.id.repeatOptionTextView)).isChecked());
        // Row 10 adds Saturday to the ticked weekdays, which gives six days.
        clickRow(10);
        confirmDialog();
        assertEquals("Mon,Tue,Wed,Thu,Fri,Sat", ((TextView) view(add, R.id.option1).findViewById(R.id.optionTextView)).getText().toString());

        click(add, R.id.confirmButton);

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        // One alarm is scheduled for each chosen day, six in all, and each repeats every seven
        // days.
        assertEquals(6, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            assertEquals(android.app.AlarmManager.INTERVAL_DAY * 7, alarm.getIntervalMs());
        }
    }

    @Test
    public void soundAndSnoozeAreChosenInTheirDialogsAndTheSoundPreviews() {
        Fragment add = addAlarm();
        click(add, R.id.option2);
        // Row 2 of the sound dialog is BEEPS, which is stored below as alarm_3.
        clickRow(2);
        confirmDialog();
        assertEquals("BEEPS", ((TextView) view(add, R.id.option2).findViewById(R.id.optionTextView)).getText().toString());

        // The icon beside the sound previews it, and it shows the pause drawable while playing.
        view(add, R.id.option2).findViewById(R.id.optionTitleTextIcon).performClick();
        settle();
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.btn_pause_mobile, shadowOf(((ImageView) view(add, R.id.option2).findViewById(R.id.optionTitleTextIcon)).getDrawable()).getCreatedFromResId());
        // As a phone's player does, a stopped one goes into its error state when started again.
        shadowOf(player()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Picking the same sound again and confirming stops the preview. With EMULATE set, the
        // replay below passes only if the player is prepared again or replaced after the stop.
        click(add, R.id.option2);
        clickRow(2);
        confirmDialog();
        assertFalse("confirming the dialog stops the preview", player().isPlaying());
        view(add, R.id.option2).findViewById(R.id.optionTitleTextIcon).performClick();
        settle();
        assertTrue("the same sound previews again", player().isPlaying());

        click(add, R.id.option3);
        // Row 5 of the snooze dialog is NEVER.
        clickRow(5);
        confirmDialog();
        assertEquals("NEVER", ((TextView) view(add, R.id.option3).findViewById(R.id.optionTextView)).getText().toString());
        click(add, R.id.confirmButton);
        Alarm alarm = Alarm.listAll(Alarm.class).get(0);
        // BEEPS is stored as alarm_3, unlike the alarm_2 that saveAlarm uses.
        assertEquals("alarm_3", alarm.getSoundSelection());
        assertEquals(SnoozeInterval.NEVER, alarm.getSnoozeInterval());
    }

    @Test
    public void theVolumeSliderAndTheVolumeKeysMoveTogether() {
        Fragment add = addAlarm();
        AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
        SeekBar slider = (SeekBar) view(add, R.id.option4).findViewById(R.id.seekbar);
        // The stream maximum is read so that slider progress 100 can be checked against it.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM);

        slider.setProgress(100);
        ((BaseOptionsFragment) add).onProgressChanged(slider, 100, true);
        // Slider progress 100 maps to the alarm stream's maximum volume.
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_ALARM));

        audio.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
        // The volume-changed broadcast for the alarm stream makes the slider follow the new
        // volume, 0 here.
        home.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_ALARM));
        settle();
        assertEquals(0, slider.getProgress());
    }

    @Test
    public void anEditedAlarmFillsTheFormAndIsRescheduledWithItsNewSnooze() {
        // 90 minutes ahead with a 30-minute snooze gives the edit form known values to show.
        Alarm alarm = saveAlarm(90, AlarmRepeatInterval.NOREPEAT, SnoozeInterval.THIRTY_MINUTES);
        com.alvefen.wakeup.alarm.AlarmManager.getInstance(home).scheduleAlarm(alarm);
        Calendar time = alarm.getCalendarEvents().get(0).getCalendar();
        openAlarmList();
        alarmRow(0).performClick();
        settle();
        Fragment edit = top();

        assertEquals("EDIT ALARM", text(edit, R.id.titleTextView));
        // HOUR is 0 at noon and midnight, and the form shows 12 for it; for example 13:05 shows 01
        // and 00:30 shows 12.
        assertEquals(String.format("%02d", time.get(Calendar.HOUR) == 0 ? 12 : time.get(Calendar.HOUR)), text(edit, R.id.hourTextView));
        assertEquals(String.format("%02d", time.get(Calendar.MINUTE)), text(edit, R.id.minuteTextView));
        assertEquals("30 MINUTES", ((TextView) view(edit, R.id.option3).findViewById(R.id.optionTextView)).getText().toString());
        // One minute step, so the saved minute is the old minute plus one, modulo 60: 59 becomes
        // 0.
        click(edit, R.id.minuteIncrementButton);
        click(edit, R.id.option3);
        // Row 3 of the snooze dialog is 15 minutes.
        clickRow(3);
        confirmDialog();
        click(edit, R.id.confirmButton);

        Alarm edited = Alarm.findById(Alarm.class, alarm.getId());
        // Editing updates the stored alarm and does not add a second one.
        assertEquals(1, Alarm.count(Alarm.class));
        assertEquals((time.get(Calendar.MINUTE) + 1) % 60, edited.getCalendarEvents().get(0).getCalendar().get(Calendar.MINUTE));
        assertEquals(SnoozeInterval.FIFTEEN_MINUTES, edited.getSnoozeInterval());

        // Firing the alarm and then snoozing schedules the next ring 15 minutes out, the edited
        // snooze.
        fireNextAlarm();
        click(home.getFragmentManager().findFragmentByTag(AlarmFragment.TAG), R.id.snoozeButton);
        assertEquals("the new snooze", 15, minutesToNextAlarm());
    }

    @Test
    public void theNinthAlarmWarnsAndTheTenthIsTheLast() {
        // Nine alarms are saved directly, and the tenth is added through the add screen.
        for (int i = 0; i < 9; i++) {
            saveAlarm(60, AlarmRepeatInterval.NOREPEAT, SnoozeInterval.TWO_MINUTES);
        }
        click(addAlarm(), R.id.confirmButton);
        assertEquals(10, Alarm.count(Alarm.class));
        // Saving the tenth alarm shows the nearing-max message.
        assertEquals(home.getString(R.string.nearing_max_alarms_message), ShadowToast.getTextOfLatestToast());
        List<Alarm> saved = Alarm.listAll(Alarm.class);
        // The nine alarms saved in the loop are zeroed to the minute 60 minutes out, so the first
        // two have the same time.
        assertEquals("alarms at the same time sort as equals", 0, saved.get(0).compareTo(saved.get(1)));

        click(top(), R.id.backArrow);
        // An eleventh alarm is refused: the count stays at 10 and the max message shows.
        click(addAlarm(), R.id.confirmButton);
        assertEquals(10, Alarm.count(Alarm.class));
        assertEquals(home.getString(R.string.max_alarms_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFiredAlarmRingsItsSoundUntilDismissedAndAOneShotTurnsOff() {
        Alarm alarm = saveAlarm(30, AlarmRepeatInterval.NOREPEAT, SnoozeInterval.TWO_MINUTES);
        // ring schedules the alarm and fires it at once, well before its set time.
        Fragment ringing = ring(alarm);
        assertNotNull(ringing);
        assertTrue(text(ringing, R.id.messageTextView).startsWith("Good "));
        assertTrue(player().isPlaying());
        // The sound plays on the alarm stream, so the alarm volume controls it.
        assertEquals(AudioManager.STREAM_ALARM, shadowOf(player()).getTheAudioStreamType());
        // Firing a NOREPEAT alarm switches it off in the database.
        assertFalse("a one-shot alarm is off once fired", Alarm.findById(Alarm.class, alarm.getId()).isAlarmOn());

        // Dismiss stops the sound and removes the ringing fragment.
        click(ringing, R.id.dismissButton);
        assertFalse(player().isPlaying());
        assertNull(home.getFragmentManager().findFragmentByTag(AlarmFragment.TAG));
    }

    @Test
    public void anAlarmFiringWhileAnotherRingsTakesOverItsSound() {
        ring(saveAlarm(30, AlarmRepeatInterval.NOREPEAT, SnoozeInterval.TWO_MINUTES));
        // The first player is kept so that it can be checked after the second alarm fires.
        MediaPlayer first = player();
        Fragment ringing = ring(saveAlarm(40, AlarmRepeatInterval.NOREPEAT, SnoozeInterval.TWO_MINUTES));
        // The second alarm's ringing stops the first player, and player() now returns the one that
        // plays.
        assertFalse("the first sound is released", first.isPlaying());
        assertTrue(player().isPlaying());
        click(ringing, R.id.dismissButton);
        assertFalse(player().isPlaying());
    }

    @Test
    public void anAlarmDeletedElsewhereClosesItsEditScreen() {
        saveAlarm(90, AlarmRepeatInterval.NOREPEAT, SnoozeInterval.TWO_MINUTES);
        openAlarmList();
        // The row is laid out before the delete, so the click below lands on an alarm that no
        // longer exists.
        View row = alarmRow(0);
        Alarm.deleteAll(Alarm.class);
        row.performClick();
        settle();
        // The edit screen closes, and the set-alarm screen is back on top.
        assertTrue(top() instanceof com.alvefen.wakeup.ui.set.SetAlarmFragment);
    }

    @Test
    public void aTapStepsTheMinuteOnceAndACancelledLongPressStops() throws InterruptedException {
        Fragment add = addAlarm();
        View plus = view(add, R.id.minuteIncrementButton);
        String minute = text(add, R.id.minuteTextView);
        // DOWN followed by UP at 10 ms is a tap: one step, which wraps 59 to 0.
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        assertEquals((Integer.parseInt(minute) + 1) % 60, Integer.parseInt(text(add, R.id.minuteTextView)));

        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A long press starts repeated steps; the sleep lets some of them run before the cancel.
        plus.performLongClick();
        Thread.sleep(300);
        settle();
        // After CANCEL the minute read next must not change over a further 300 ms.
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        settle();
        minute = text(add, R.id.minuteTextView);
        Thread.sleep(300);
        settle();
        assertEquals("no steps after the cancel", minute, text(add, R.id.minuteTextView));
    }

    @Test
    public void snoozeRingsAgainAfterItsInterval() {
        // A MONDAY repeat with a five-minute snooze.
        Fragment ringing = ring(saveAlarm(30, AlarmRepeatInterval.MONDAY, SnoozeInterval.FIVE_MINUTES));

        click(ringing, R.id.snoozeButton);
        assertFalse(player().isPlaying());
        // While snoozing, the button reads SNOOZING and cannot be pressed.
        assertFalse(view(ringing, R.id.snoozeButton).isClickable());
        assertEquals("SNOOZING", text(ringing, R.id.snoozeButton));
        // The next scheduled alarm is the snooze, five minutes out after rounding.
        assertEquals(5, minutesToNextAlarm());

        // Firing the snooze plays the sound again and makes the button clickable again.
        fireNextAlarm();
        assertTrue(player().isPlaying());
        assertTrue(view(ringing, R.id.snoozeButton).isClickable());
    }

    @Test
    public void anAlarmSwitchedOffDoesNotRingAndSwitchedOnIsScheduledAgain() {
        Alarm alarm = saveAlarm(30, AlarmRepeatInterval.NOREPEAT, SnoozeInterval.TWO_MINUTES);
        com.alvefen.wakeup.alarm.AlarmManager.getInstance(home).scheduleAlarm(alarm);
        // The alarm is turned off after it was scheduled; the pending alarm still fires, but the
        // receiver must start nothing.
        alarm.setAlarmOn(false);
        alarm.save();
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        settle();
        assertNull("nothing rings", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        openAlarmList();
        // The row's toggle turns the alarm back on and schedules it again.
        alarmRow(0).findViewById(R.id.toggleLayout).performClick();
        settle();
        assertTrue(Alarm.findById(Alarm.class, alarm.getId()).isAlarmOn());
        assertNotNull("scheduled again", alarms().peekNextScheduledAlarm());
    }

    @Test
    public void aOneShotTimePastTodayRingsTomorrowAndAWeeklyOneInAWeek() {
        // -60 puts the time an hour in the past, so a one-shot alarm is moved on by one day,
        // INTERVAL_DAY.
        Alarm oneShot = saveAlarm(-60, AlarmRepeatInterval.NOREPEAT, SnoozeInterval.TWO_MINUTES);
        com.alvefen.wakeup.alarm.AlarmManager.getInstance(home).scheduleAlarm(oneShot);
        long delay = alarms().getNextScheduledAlarm().getTriggerAtMs() - oneShot.getCalendarEvents().get(0).getCalendar().getTimeInMillis();
        assertEquals(android.app.AlarmManager.INTERVAL_DAY, delay);

        // For a weekly FRIDAY alarm, the same past time is expected to move on by seven days from
        // the saved time.
        Alarm weekly = saveAlarm(-60, AlarmRepeatInterval.FRIDAY, SnoozeInterval.TWO_MINUTES);
        com.alvefen.wakeup.alarm.AlarmManager.getInstance(home).scheduleAlarm(weekly);
        delay = alarms().getNextScheduledAlarm().getTriggerAtMs() - weekly.getCalendarEvents().get(0).getCalendar().getTimeInMillis();
        assertEquals(android.app.AlarmManager.INTERVAL_DAY * 7, delay);
    }

    @Test
    public void snoozeNeverLeavesTheSnoozeButtonOff() {
        // With NEVER, the snooze button cannot be pressed from the start and keeps its SNOOZE
        // label.
        Fragment ringing = ring(saveAlarm(30, AlarmRepeatInterval.NOREPEAT, SnoozeInterval.NEVER));
        assertFalse(view(ringing, R.id.snoozeButton).isClickable());
        assertEquals("SNOOZE", text(ringing, R.id.snoozeButton));
    }
}
