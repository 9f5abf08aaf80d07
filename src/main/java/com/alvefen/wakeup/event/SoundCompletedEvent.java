package com.alvefen.wakeup.event;

/**
 * A {@link SoundCompletedEvent} is fired when a MediaPlayer instance has completed.
 *
 */
public class SoundCompletedEvent {
}
