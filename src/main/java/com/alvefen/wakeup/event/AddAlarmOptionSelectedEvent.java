package com.alvefen.wakeup.event;

/**
 * An {@link AddAlarmOptionSelectedEvent} is used to notify EventBus when the add alarm button has
 * been pressed.
 *
 */
public class AddAlarmOptionSelectedEvent {
}
