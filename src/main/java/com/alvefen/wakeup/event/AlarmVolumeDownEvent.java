/*
 * Field-less marker event; receivers react to its type alone.
 */
package com.alvefen.wakeup.event;

public class AlarmVolumeDownEvent {
}
