package com.alvefen.wakeup.alarm;

import java.util.Calendar;

/**
 * Contains information about the time when each <code>Alarm</code> should fire.
 */
public class CalendarEvent {
	/**
	 * Gson serialises this whole object inside Alarm and Snooze, so any field added here becomes
	 * part of the stored JSON.
	 */
	private Calendar calendar; // Contains the time information about each event such as hours, and minutes
	/**
	 * Used in the "timer:" data URI that keeps each event's broadcast distinct. disableAlarm also
	 * matches on it.
	 */
	private String id; // The id of the PendingIntent when fired
	
	/**
	 * Gets the id of this Calendar Event
	 * 
	 * @return Returns the id of this Calendar Event
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the id of this Calendar Event
	 * 
	 * @return Returns the CalendarEvent object.
	 */
	public CalendarEvent setId(String id) {
		this.id = id;
		return this;
	}

	/**
	 * Gets the timing of this Calendar Event.
	 * 
	 * @return Returns the timing of this Calendar Event.
	 */
	public Calendar getCalendar() {
		return calendar;
	}

	/**
	 * Sets the timing of this Calendar Event.
	 * 
	 * @param calendar The timing of when the alarm should fire.
	 * 
	 * @return Returns a CalendarEvent object.
	 */
	public CalendarEvent setCalendar(Calendar calendar) {
		this.calendar = calendar;
		return this;
	}
	
}
