package com.alvefen.wakeup.alarm;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orm.SugarRecord;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

/**
 * Contains information about each <code>Alarm</code>. Persists in the database.
 */
public class Alarm extends SugarRecord implements Comparable<Alarm> {
	/**
	 * Stored as JSON text. Each getter parses a fresh copy, so edits to a returned list are saved
	 * only after passing it back to its setter.
	 */
	private String calendarEvents; // Contains all of the days of the week as well as any custom times set on a particular day
	private String alarmRepeatIntervals; // Repeat settings for the <code>Alarm</code>
	private boolean isAlarmOn; // Whether the <code>Alarm</code> is on or off
	private String snoozeInterval; // Snooze settings for the <code>Alarm</code>
	private String soundSelection; // The sound selected for the <code>Alarm</code>
	
	public Alarm() {
		super();
		this.isAlarmOn = true;
	}
	
	/**
	 * Unlike the no-argument constructor, this leaves isAlarmOn false and the other fields null.
	 */
	public Alarm(List<CalendarEvent> calendarEvents) {
		Gson gson = new Gson();
		this.calendarEvents = gson.toJson(calendarEvents);
	}

	/**
	 * Returns the List of <link>CalendarEvent</link>
	 * 
	 * @return Returns a List of <link>CalendarEvent</link>
	 */
	public List<CalendarEvent> getCalendarEvents() {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<CalendarEvent>>(){}.getType();
		// Returns null when no events were ever set, because Gson returns null for a null string.
		List<CalendarEvent> events = gson.fromJson(calendarEvents, listType);
		return events;
	}

	/**
	 * Set the List of <link>CalendarEvent</link>
	 * 
	 * @param calendarEvents The List of <link>CalendarEvent</link>
	 * 
	 * @return Returns the <link>Alarm</link> object.
	 */
	public Alarm setCalendarEvents(List<CalendarEvent> calendarEvents) {
		Gson gson = new Gson();
		String json = gson.toJson(calendarEvents);
		this.calendarEvents = json;
		return this;
	}

	/**
	 * Returns the List of <link>AlarmRepeatInterval</link>
	 * 
	 * @return Returns the List of <link>AlarmRepeatInterval</link>
	 */
	public List<AlarmRepeatInterval> getAlarmRepeatIntervals() {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<AlarmRepeatInterval>>(){}.getType();
		List<AlarmRepeatInterval> repeatIntervals = gson.fromJson(alarmRepeatIntervals, listType);
		return repeatIntervals;
	}

	/**
	 * Sets the List of <link>AlarmRepeatInterval</link>
	 * 
	 * @param alarmRepeatIntervals The List of <link>AlarmRepeatInterval</link>
	 * 
	 * @return Returns the <link>Alarm</link> object.
	 */
	public Alarm setAlarmRepeatIntervals(List<AlarmRepeatInterval> alarmRepeatIntervals) {
		Gson gson = new Gson();
		String json = gson.toJson(alarmRepeatIntervals);
		this.alarmRepeatIntervals = json;
		return this;
	}

	/**
	 * Returns whether the <code>Alarm</code> is on or off
	 * 
	 * @return True if the <code>Alarm</code> is on, false if the <code>Alarm</code> is off
	 */
	public boolean isAlarmOn() {
		return isAlarmOn;
	}

	/**
	 * Set the alarm to on or off
	 * 
	 * @param alarmOn Boolean set to true if the <code>Alarm</code> is on, false otherwise
	 * 
	 * @return Returns the <link>Alarm</link> object.
	 */
	public Alarm setAlarmOn(boolean alarmOn) {
		this.isAlarmOn = alarmOn;
		return this;
	}

	/**
	 * Returns the snooze interval for the <code>Alarm</code>
	 * 
	 * @return Returns the snooze interval for the <code>Alarm</code>
	 */
	public SnoozeInterval getSnoozeInterval() {
		Gson gson = new Gson();
		// Null until setSnoozeInterval has been called.
		return gson.fromJson(snoozeInterval, SnoozeInterval.class);
	}

	/**
	 * Set the snooze interval for the <code>Alarm</code>
	 * 
	 * @return Returns the <link>Alarm</link> object.
	 */
	public Alarm setSnoozeInterval(SnoozeInterval snoozeInterval) {
		Gson gson = new Gson();
		String json = gson.toJson(snoozeInterval);
		this.snoozeInterval = json;
		return this;
	}

	/**
	 * Returns the sound selection for the <code>Alarm</code>
	 * 
	 * @return Returns the sound selection for the <code>Alarm</code>
	 */
	public String getSoundSelection() {
		return soundSelection;
	}

	/**
	 * Sets the sound selection for the <code>Alarm</code>
	 * 
	 * @return Returns the <link>Alarm</link> object.
	 */
	public Alarm setSoundSelection(String soundSelection) {
		this.soundSelection = soundSelection;
		return this;
	}

	/**
	 * This is used to make sure that if two alarms are set, their order is
	 * maintained. This is what should be shown to users.
	 * 
	 * @return Returns -1, 0 or 1 depending on whether alarm is before another alarm
	 *         <p>
	 *         if alarm is before another, then a -1 is returned. <br> if alarm
	 *         is after another, then a 1 is returned. <br> if both times are
	 *         equal, the alarm with more events is ordered after the other, and
	 *         0 is returned for an equal count. <br>
	 */
	@Override
	public int compareTo(Alarm another) {
		// Requires at least one event on both alarms, and only the first event's time is compared.
		// The calendars are cloned before their date fields are overwritten below.
		Calendar thisCalendar = (Calendar) getCalendarEvents().get(0).getCalendar().clone(); 
		Calendar anotherCalendar = (Calendar) another.getCalendarEvents().get(0).getCalendar().clone();

		// Both calendars get the same year, month and day of year, so the comparison falls to the
		// time of day.
		thisCalendar.set(Calendar.YEAR, 0);
		thisCalendar.set(Calendar.MONTH, 0);
		thisCalendar.set(Calendar.DAY_OF_YEAR, 0);

		anotherCalendar.set(Calendar.YEAR, 0);
		anotherCalendar.set(Calendar.MONTH, 0);
		anotherCalendar.set(Calendar.DAY_OF_YEAR, 0);

		if (thisCalendar.before(anotherCalendar)) {
			return -1;
		} else if (thisCalendar.after(anotherCalendar)) {
			return 1;
		} else {
			// At equal times the alarm with more events sorts after the other, and an equal count
			// returns 0.
			if (thisCalendar.equals(anotherCalendar)) {
					if (this.getCalendarEvents().size() > another.getCalendarEvents().size())
						return 1;
					else
						return this.getCalendarEvents().size() < another.getCalendarEvents().size() ? -1 : 0;
			} else {
				// Reached when the instants match but Calendar.equals finds other settings differ,
				// such as the time zone.
				return -1;
			}
		}
	}
	
}
