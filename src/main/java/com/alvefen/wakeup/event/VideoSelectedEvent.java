package com.alvefen.wakeup.event;

/**
 * Field-less marker event; receivers react to its type alone.
 */
public class VideoSelectedEvent {
}
