package com.alvefen.wakeup.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.alvefen.wakeup.event.RefreshAlarmListEvent;
import com.alvefen.wakeup.receiver.AlarmReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares its name with android.app.AlarmManager, so the platform class is always written fully
 * qualified here.
 */
public class AlarmManager {

	public static final String SNOOZE_PARAM = "SNOOZE_PARAM";
	public static final int INTERVAL_MINUTE = 1000 * 60;
	/**
	 * 60,000 × 60 × 24 × 7 = 604,800,000 ms, which still fits in an int.
	 */
	public static final int INTERVAL_WEEK = INTERVAL_MINUTE * 60 * 24 * 7;

	private android.app.AlarmManager alarmMgr;

	private static AlarmManager mAlarmManager;
	private static Context mContext;

	public AlarmManager(Context context) {
		alarmMgr = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * Only the first context creates the system service handle. Every call replaces the context
	 * used for intents and toasts.
	 */
	public static AlarmManager getInstance(Context context) {
		if (mAlarmManager == null) {
			mAlarmManager = new AlarmManager(context);
		}

		mContext = context;

		return mAlarmManager;
	}

	/**
	 * Sets the given calendar event to fire at the specified time - essentially
	 * setting an alarm.
	 * @param calendarEvent The information about the time and the alarm id that the 
	 * pending intent should fire.
	 * @param snooze Provides the Snooze information
	 * 
	 */
	public void setAlarm(CalendarEvent calendarEvent, Snooze snooze) {
		Calendar calendar = (Calendar)calendarEvent.getCalendar().clone();
		Calendar currentCalendar = Calendar.getInstance();
		
		Intent intent = new Intent(mContext, AlarmReceiver.class);
		// The data URI makes each event's intent distinct, so events sharing request code 0 get
		// separate PendingIntents. Setting the same event again replaces its earlier alarm and snooze.
		intent.setData(Uri.parse("timer:" + calendarEvent.getId()));
		// The snooze travels as its JSON text.
		intent.putExtra(SNOOZE_PARAM, snooze.toString());

		PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// A time already past rings at that time on the next day still ahead.
		while (calendar.before(currentCalendar)) {
			calendar.add(Calendar.DAY_OF_YEAR, 1);
		}
		alarmMgr.set(android.app.AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
		
		// Day and month names follow the default locale.
		SimpleDateFormat style = new SimpleDateFormat("EEEE MMMM dd yyyy hh:mm aa");
        String format = style.format(calendar.getTime());

		Toast.makeText(mContext, "Alarm set to fire at " + format, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Same steps as setAlarm, but the alarm then repeats every seven days from its first firing.
	 */
	public void setRepeatingAlarm(CalendarEvent calendarEvent, Snooze snooze) {
		Calendar calendar = (Calendar)calendarEvent.getCalendar().clone();
		Calendar currentCalendar = Calendar.getInstance();
		
		Intent intent = new Intent(mContext, AlarmReceiver.class);
		intent.setData(Uri.parse("timer:" + calendarEvent.getId()));
		intent.putExtra(SNOOZE_PARAM, snooze.toString());

		PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		if (calendar.before(currentCalendar)) {
			calendar.add(Calendar.MILLISECOND, INTERVAL_WEEK);
			
			alarmMgr.setRepeating(android.app.AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 
					android.app.AlarmManager.INTERVAL_DAY * 7, alarmIntent);
		} else {
			alarmMgr.setRepeating(android.app.AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 
					android.app.AlarmManager.INTERVAL_DAY * 7, alarmIntent);
		}
		
		SimpleDateFormat style = new SimpleDateFormat("EEEE MMMM dd yyyy hh:mm aa");
        String format = style.format(calendar.getTime());

		Toast.makeText(mContext, "Alarm set to fire at " + format, Toast.LENGTH_LONG).show();
	}
	
	public void setAlarmsAtBoot() {
	}

	/**
	 * Schedules each of the alarm's events with a fresh snooze record: once, or weekly when the
	 * alarm repeats.
	 */
	public void scheduleAlarm(Alarm alarm) {
		CalendarEvent calendarEvent;
		Snooze snooze;
		for (int i = 0; i < alarm.getCalendarEvents().size(); i++) {
			calendarEvent = alarm.getCalendarEvents().get(i);
			snooze = new Snooze();
			CalendarEvent snoozeCalendarEvent = new CalendarEvent();
			// Each snooze gets its own event, set to the current time and given a random UUID id.
			Calendar snoozeCalendar = Calendar.getInstance();
			snoozeCalendarEvent.setCalendar(snoozeCalendar);
			snoozeCalendarEvent.setId(UUID.randomUUID().toString());
			snooze.setCalendar(snoozeCalendarEvent);
			snooze.setSnoozeInterval(alarm.getSnoozeInterval());

			// Only the first repeat interval decides between one-shot and repeating scheduling.
			// The list must not be empty.
			if (alarm.getAlarmRepeatIntervals().get(0) == AlarmRepeatInterval.NOREPEAT) {
				setAlarm(calendarEvent, snooze);
			} else {
				setRepeatingAlarm(calendarEvent, snooze);
			}
		}
	}

	/**
	 * Whether the alarm owning the given event is switched on; false when no alarm owns it.
	 */
	public boolean isAlarmOn(String eventId) {
		for (Alarm alarm : Alarm.listAll(Alarm.class)) {
			for (CalendarEvent event : alarm.getCalendarEvents()) {
				if (eventId.equals(event.getId())) {
					return alarm.isAlarmOn();
				}
			}
		}
		return false;
	}

	/**
	 * Given an event id, disables the alarm.
	 * 
	 * @param eventId Searches and compares all the events to the event id. When one
	 *        matches, the corresponding alarm is disabled.
	 */
	public void disableAlarm(String eventId) {
		// Stops at the first event whose id matches. Only an alarm whose first repeat interval is
		// NOREPEAT is switched off. A repeating alarm stays on.
		List<Alarm> alarms = Alarm.listAll(Alarm.class);
		for (Alarm alarm : alarms) {
			List<CalendarEvent> calendarEvents = alarm.getCalendarEvents();
			for (CalendarEvent event : calendarEvents) {
				if (eventId.equals(event.getId())) {
					if (alarm.getAlarmRepeatIntervals().get(0).equals(AlarmRepeatInterval.NOREPEAT)) {
						alarm.setAlarmOn(false);
						alarm.save();
						// Let the Main Screen know that we have turned off an alarm, therefore it has to be refreshed
						EventBus.getDefault().post(new RefreshAlarmListEvent());
					}	
					return;
				}
			}
		}
		
	}
}
