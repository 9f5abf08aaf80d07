package com.alvefen.wakeup.event;

/**
 * A {@link RefreshAlarmListEvent} is used whenever a change in the AlarmListFragment needs to be
 * called. At that point, we need to reset the adapter in the recycler view so the data is
 * refreshed and the user sees the changes.
 *
 */
public class RefreshAlarmListEvent {

}
