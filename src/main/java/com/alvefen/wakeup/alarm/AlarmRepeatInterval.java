package com.alvefen.wakeup.alarm;

/**
 * Represents the types of repeat intervals for each <code>Alarm</code>
 */
public enum AlarmRepeatInterval {
	/**
	 * disableAlarm checks only the first stored entry against NOREPEAT.
	 */
	NOREPEAT, EVERY_DAY, WEEKENDS, WEEKDAYS, SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
