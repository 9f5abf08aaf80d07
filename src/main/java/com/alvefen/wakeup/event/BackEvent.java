package com.alvefen.wakeup.event;

/**
 * A {@link BackEvent} notifies EventBus of the back button press.
 *
 */
public class BackEvent {
}
