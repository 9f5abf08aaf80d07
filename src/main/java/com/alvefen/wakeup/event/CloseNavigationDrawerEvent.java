package com.alvefen.wakeup.event;

/**
 * A {@link CloseNavigationDrawerEvent} is used to notify EventBus that the navigation drawer
 * should be closed.
 *
 */
public class CloseNavigationDrawerEvent {
}
