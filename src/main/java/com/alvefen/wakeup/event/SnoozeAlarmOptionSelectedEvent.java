package com.alvefen.wakeup.event;

/**
 * A {@link SnoozeAlarmOptionSelectedEvent} is used to notify EventBus when the snooze option has
 * been selected.
 *
 */
public class SnoozeAlarmOptionSelectedEvent {
}
