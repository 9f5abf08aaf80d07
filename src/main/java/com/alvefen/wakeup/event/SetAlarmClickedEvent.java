package com.alvefen.wakeup.event;

/**
 * A {@link SetAlarmClickedEvent} is used to notify EventBus when the set alarm button has
 * been clicked.
 *
 */
public class SetAlarmClickedEvent {
}
