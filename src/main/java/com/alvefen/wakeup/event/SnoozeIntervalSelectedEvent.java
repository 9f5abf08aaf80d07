package com.alvefen.wakeup.event;

import com.alvefen.wakeup.alarm.SnoozeInterval;

/**
 * A {@link SnoozeIntervalSelectedEvent} is fired when a snooze interval is selected. This is used to
 * notify the fragment which called for the alarm triggered screen to open.
 *
 */
public class SnoozeIntervalSelectedEvent {

    private SnoozeInterval snoozeInterval;

    /**
     * Carries the chosen SnoozeInterval. The setter returns this, so creation and later updates
     * can be chained.
     */
    public SnoozeIntervalSelectedEvent(SnoozeInterval snoozeInterval) {
        this.snoozeInterval = snoozeInterval;
    }

    public SnoozeInterval getSnoozeInterval() {
        return snoozeInterval;
    }

    public SnoozeIntervalSelectedEvent setSnoozeInterval(SnoozeInterval snoozeInterval) {
        this.snoozeInterval = snoozeInterval;
        return this;
    }
}
