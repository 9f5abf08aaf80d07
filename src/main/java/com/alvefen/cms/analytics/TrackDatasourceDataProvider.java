/*
 * Supplies a data source's title and identifier as strings for tracking.
 */
package com.alvefen.cms.analytics;

public interface TrackDatasourceDataProvider {
    String getDatasourceTitle();

    String getDatasourceIdentifier();
}
