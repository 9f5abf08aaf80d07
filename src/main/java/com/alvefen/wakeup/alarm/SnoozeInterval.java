package com.alvefen.wakeup.alarm;

/**
 * Represents the intervals for the snooze. The enum names represent the interval length
 */
public enum SnoozeInterval {
	/**
	 * NEVER falls to the default branch in SnoozeManager, which leaves a zero delay.
	 */
	TWO_MINUTES, FIVE_MINUTES, TEN_MINNUTES, FIFTEEN_MINUTES, THIRTY_MINUTES, NEVER
}
