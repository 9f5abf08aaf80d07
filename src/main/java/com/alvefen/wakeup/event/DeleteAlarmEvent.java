/*
 * Carries one alarm id as a primitive long, so it can never be null.
 */
package com.alvefen.wakeup.event;

public class DeleteAlarmEvent {

    private long id;

    public DeleteAlarmEvent(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public DeleteAlarmEvent setId(long id) {
        this.id = id;
        return this;
    }
}
