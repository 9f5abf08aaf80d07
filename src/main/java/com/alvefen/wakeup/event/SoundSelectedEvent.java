package com.alvefen.wakeup.event;

/**
 * A {@link SoundSelectedEvent} is fired when a new sound is selected.
 * The Alarm that instantiated that fragment needs to then set its sound selection to the new
 * selection.
 *
 */
public class SoundSelectedEvent {

    /**
     * The selection is an int here, so it is not the raw resource name string CMGAudioManager
     * plays.
     */
    int soundSelection;

    public SoundSelectedEvent(int soundSelection) {
        this.soundSelection = soundSelection;
    }

    public int getSoundSelection() {
        return soundSelection;
    }

    public SoundSelectedEvent setSoundSelection(int soundSelection) {
        this.soundSelection = soundSelection;
        return this;
    }
}
