package com.alvefen.wakeup.alarm;

import com.google.gson.Gson;

/**
 * Contains information about the snooze set. Does not persist in the database.
 */
public class Snooze {
	/**
	 * Both fields hold JSON text, so toString nests the event and the interval as strings rather
	 * than as objects.
	 */
	private String calendarEvent;
	private String snoozeInterval;

	public Snooze() {
		// Do nothing
	}
	
	/**
	 * Gets the calendar information.
	 * 
	 * @return Returns the calendarEvent json as a <link>CalendarEvent</link>.
	 */
	public CalendarEvent getCalendar() {
		Gson gson = new Gson();
		// Returns null if no event was set.
		return gson.fromJson(calendarEvent, CalendarEvent.class);
	}

	/**
	 * Sets the calendar information.
	 * 
	 * @param calendar
	 *            The calendar information for the snooze.
	 * 
	 * @return Returns the <link>Snooze</link> object.
	 */
	public Snooze setCalendar(CalendarEvent calendar) {
		Gson gson = new Gson();
		String json = gson.toJson(calendar);
		this.calendarEvent = json;
		return this;
	}

	/**
	 * Gets the snooze interval information.
	 * 
	 * @return Returns the snoozeInterval json as a <link>SnoozeInterval</link>.
	 */
	public SnoozeInterval getSnoozeInterval() {
		Gson gson = new Gson();
		return gson.fromJson(snoozeInterval, SnoozeInterval.class);
	}

	/**
	 * Sets the snooze interval information.
	 * @param snoozeInterval
	 *            The snooze interval information when setting the snooze.
	 * @return Returns the <link>Snooze</link> object.
	 */
	public Snooze setSnoozeInterval(SnoozeInterval snoozeInterval) {
		Gson gson = new Gson();
		String json = gson.toJson(snoozeInterval);
		this.snoozeInterval = json;
		return this;
	}

	/**
	 * This JSON is what AlarmManager puts in the SNOOZE_PARAM extra.
	 */
	@Override
	public String toString() {
		Gson gson = new Gson();
		String json = gson.toJson(this);
		return json;
	}
	
}
