/*
 * Carries one Alarm; the field has package access, so classes in this package can also read or
 * replace it directly.
 */
package com.alvefen.wakeup.event;

import com.alvefen.wakeup.alarm.Alarm;

public class DeleteAlarmPromptEvent {

    Alarm alarm;

    public DeleteAlarmPromptEvent(Alarm alarm) {
        this.alarm = alarm;
    }

    public Alarm getAlarm() {
        return alarm;
    }

    public DeleteAlarmPromptEvent setAlarm(Alarm alarm) {
        this.alarm = alarm;
        return this;
    }
}
