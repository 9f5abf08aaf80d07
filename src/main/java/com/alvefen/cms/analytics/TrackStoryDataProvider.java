/*
 * Supplies a story's title, categories, id, dates, author, vendor, type and keywords, plus its
 * video's source, id, title, page, data and keywords, as strings or string lists for tracking.
 */
package com.alvefen.cms.analytics;

import java.util.List;

public interface TrackStoryDataProvider {
    String getPageTitle();

    String getCategoriesString();

    String getContentId();

    String getPublishDate();

    String getUpdateDate();

    String getPageAuthor();

    String getContentVendor();

    List<String> getContentKeywords();

    String getVideoSource();

    String getVideoId();

    List<String> getVideoData();

    String getContentType();

    String getVideoTitle();

    String getVideoPage();

    String getVideoKeywords();
}
