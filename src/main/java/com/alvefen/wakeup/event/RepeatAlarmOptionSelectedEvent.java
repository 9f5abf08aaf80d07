package com.alvefen.wakeup.event;

import java.util.Calendar;

/**
 * A {@link RepeatAlarmOptionSelectedEvent} asks for the repeat dialog, with the time picked so far.
 */
public class RepeatAlarmOptionSelectedEvent {
    private Calendar calendar;

    public RepeatAlarmOptionSelectedEvent(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public RepeatAlarmOptionSelectedEvent setCalendar(Calendar calendar) {
        this.calendar = calendar;
        return this;
    }
}
