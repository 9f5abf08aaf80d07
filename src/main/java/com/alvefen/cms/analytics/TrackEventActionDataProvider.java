/*
 * Supplies the action string of one tracked event to analytics code.
 */
package com.alvefen.cms.analytics;

public interface TrackEventActionDataProvider {
    String getAction();
}
