/*
 * Carries a sound selection name as a String; the setter replaces it and returns the same event so
 * calls can chain.
 */
package com.alvefen.wakeup.event;

public class AudioPlaybackEvent {

    private String soundSelection;

    public AudioPlaybackEvent(String soundSelection) {
        this.soundSelection = soundSelection;
    }

    public String getSoundSelection() {
        return soundSelection;
    }

    public AudioPlaybackEvent setSoundSelection(String soundSelection) {
        this.soundSelection = soundSelection;
        return this;
    }
}
