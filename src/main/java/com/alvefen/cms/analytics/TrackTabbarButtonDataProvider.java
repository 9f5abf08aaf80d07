/*
 * Supplies a tab bar button's index, returned as a string.
 */
package com.alvefen.cms.analytics;

public interface TrackTabbarButtonDataProvider {
    String getTabbarButtonIndex();
}
