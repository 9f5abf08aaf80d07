package com.alvefen.wakeup.alarm;

/**
 * Represents the available sounds in the app.
 */
public enum SoundSelection {
	/**
	 * Alarm stores the sound as a plain String, not as this enum.
	 */
	ONE, TWO, THREE, FOUR, FIVE
}
