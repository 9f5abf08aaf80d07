/*
 * Labels compared case-insensitively with menu titles to pick special row behaviour.
 */
package com.alvefen.wakeup.ui.navigation;

public enum NavigationItem {
    ALARMS("ALARMS"),
    NOTIFICATIONS("PUSH NOTIFICATIONS");

    private String label;

    NavigationItem(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
