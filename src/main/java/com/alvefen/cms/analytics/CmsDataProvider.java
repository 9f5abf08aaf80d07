/*
 * Implemented by whatever reports one content CMS string for analytics.
 */
package com.alvefen.cms.analytics;

public interface CmsDataProvider {
    String getContentCms();
}
