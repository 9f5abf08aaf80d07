/*
 * Field-less event that CMGAudioManager posts whenever playback starts or resumes.
 */
package com.alvefen.wakeup.event;

public class SoundPlayingEvent {
}
