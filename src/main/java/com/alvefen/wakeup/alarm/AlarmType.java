package com.alvefen.wakeup.alarm;

/**
 * Represents the types of alarm. Is there a snooze set for the <code>Alarm</code>
 * or just a standard alarm?
 */
public enum AlarmType {
	/**
	 * Two kinds only: an alarm with a snooze, or a standard one.
	 */
	SNOOZE, STANDARD
}
