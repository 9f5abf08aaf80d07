package com.alvefen.wakeup.event;

/**
 * A {@link PlayAlarmSoundEvent} is fired when an alarm notification is activated and we're waiting
 * for the user to respond with a snooze interval.
 */
public class PlayAlarmSoundEvent {

    /**
     * An encoded id string, stored and returned exactly as given with no parsing.
     */
    private String encodedID;

    public PlayAlarmSoundEvent(String encodedID) {
        this.encodedID = encodedID;
    }

    public String getEncodedID() {
        return encodedID;
    }

    public PlayAlarmSoundEvent setEncodedID(String encodedID) {
        this.encodedID = encodedID;
        return this;
    }
}
