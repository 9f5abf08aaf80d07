package com.alvefen.wakeup.event;

/**
 * A {@link SnoozeFiredEvent} is fired when a snooze interval is fired. This is used in order
 * to notify the receiving service that an alarm should be re-blared.
 *
 */
public class SnoozeFiredEvent {

    private String snoozeId;
    private String alarmId;

    /**
     * Both ids are Strings, snooze id first and alarm id second, so swapped arguments still
     * compile.
     */
    public SnoozeFiredEvent(String snoozeId, String alarmId) {
        this.snoozeId = snoozeId;
        this.alarmId = alarmId;
    }

    public String getSnoozeId() {
        return snoozeId;
    }

    public SnoozeFiredEvent setSnoozeId(String snoozeId) {
        this.snoozeId = snoozeId;
        return this;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public SnoozeFiredEvent setAlarmId(String alarmId) {
        this.alarmId = alarmId;
        return this;
    }
}
