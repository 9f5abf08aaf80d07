/*
 * Schedules a one-shot snooze broadcast to the snooze receiver a chosen number of minutes from
 * now, through the system alarm service, and shows a toast with that time. A single shared
 * instance comes from getInstance, which also stores the context that setSnooze later uses for the
 * intent and the toast, so getInstance must run before setSnooze.
 */
package com.alvefen.wakeup.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.alvefen.wakeup.receiver.SnoozeReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SnoozeManager {

	public static final int INTERVAL_MINUTE = 1000 * 60;
	public static final int INTERVAL_TEST = 1000 * 5;
	public static final int INTERVAL_WEEK = INTERVAL_MINUTE * 60 * 24 * 7;

	private PendingIntent alarmIntent;
	
	private android.app.AlarmManager alarmMgr;

	private static SnoozeManager mSnoozeManager;
	private static Context mContext;

	public SnoozeManager(Context context) {
		alarmMgr = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	public static SnoozeManager getInstance(Context context) {
		if (mSnoozeManager == null) {
			mSnoozeManager = new SnoozeManager(context);
		}

		// The context is replaced on every call, so the latest caller's context is the one used,
		// while the alarm service was taken from the first caller's context only.
		mContext = context;

		return mSnoozeManager;
	}

	/**
	 * Sets the snooze in minute intervals
	 * @param snooze Json string of the snooze information
	 * @param snoozeInterval The interval in which the snooze should be set
	 */
	public void setSnooze(String snooze, CalendarEvent calendarEvent, String id, SnoozeInterval snoozeInterval) {
		Calendar currentCalendar = Calendar.getInstance();
		
		Intent intent = new Intent(mContext, SnoozeReceiver.class);
		intent.setData(Uri.parse("timer:" + calendarEvent.getId()));
		intent.putExtra("alarmId", id);
		intent.putExtra(AlarmManager.SNOOZE_PARAM, snooze);

		// With flags 0, a PendingIntent that already matches this intent's data URI is returned as
		// it is, keeping its earlier extras.
		alarmIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
		
		int interval = 0;
		
		switch(snoozeInterval) {
			case TWO_MINUTES:
				interval = 2 * INTERVAL_MINUTE;
				break;
			case FIVE_MINUTES:
				interval = 5 * INTERVAL_MINUTE;
				break;
			case TEN_MINNUTES:
				interval = 10 * INTERVAL_MINUTE;
				break;
			case FIFTEEN_MINUTES:
				interval = 15 * INTERVAL_MINUTE;
				break;
			case THIRTY_MINUTES:
				interval = 30 * INTERVAL_MINUTE;
				break;
			default:
				break;
		}
		
		// Example: FIFTEEN_MINUTES gives 15 × 60000 = 900000 ms from now, while NEVER falls to the
		// default and leaves 0, so the fire time stays at the current moment.
		currentCalendar.add(Calendar.MILLISECOND, interval);
		
		alarmMgr.set(android.app.AlarmManager.RTC_WAKEUP, currentCalendar.getTimeInMillis(), alarmIntent);
		
		SimpleDateFormat style = new SimpleDateFormat("EEEE MMMM dd yyyy hh:mm aa");
        String format = style.format(currentCalendar.getTime());

		Toast.makeText(mContext, "Snooze set to fire at " + format, Toast.LENGTH_LONG).show();
	}
	
	public void setSnoozeAtBoot() {
		
	}

}
