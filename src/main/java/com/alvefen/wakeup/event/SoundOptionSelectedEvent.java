package com.alvefen.wakeup.event;

/**
 * A {@link SoundOptionSelectedEvent} is used to notify EventBus when the sound option has
 * been selected.
 *
 */
public class SoundOptionSelectedEvent {
}
