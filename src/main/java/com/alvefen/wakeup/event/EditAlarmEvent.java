/*
 * Event carrying one Alarm, given at construction or replaced through the setter, which returns
 * this for chaining.
 */
package com.alvefen.wakeup.event;

import com.alvefen.wakeup.alarm.Alarm;

public class EditAlarmEvent {

    private Alarm alarm;

    public EditAlarmEvent(Alarm alarm) {
        this.alarm = alarm;
    }

    public Alarm getAlarm() {
        return alarm;
    }

    public EditAlarmEvent setAlarm(Alarm alarm) {
        this.alarm = alarm;
        return this;
    }
}
