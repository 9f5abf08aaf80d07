package com.alvefen.wakeup.event;

import com.alvefen.wakeup.alarm.Alarm;

/**
 * A {@link RepeatAlarmDaysSelectedEvent} carries an alarm whose repeat days and events were chosen.
 */
public class RepeatAlarmDaysSelectedEvent {
    private Alarm alarm;

    public RepeatAlarmDaysSelectedEvent(Alarm alarm) {
        this.alarm = alarm;
    }

    public Alarm getAlarm() {
        return alarm;
    }

    public RepeatAlarmDaysSelectedEvent setAlarm(Alarm alarm) {
        this.alarm = alarm;
        return this;
    }
}
