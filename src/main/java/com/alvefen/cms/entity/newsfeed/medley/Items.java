/*
 * Holds one feed entry as public fields that callers read and write directly, with a details
 * object consulted by isPremium and a FEED_TYPE tag for the kind of content. Body, tease image and
 * description start as empty strings rather than null, and the two-argument constructor fills only
 * body and headline.
 */
package com.alvefen.cms.entity.newsfeed.medley;

import com.alvefen.cms.entity.config.DataSourceModel;

public class Items {

    public Provider provider;
    public String primary_category;
    public String pub_date;
    public String pageTitle;

    public String[] dateline;
    public String[] topics;
    public String guid;
    public String slugline;
    public String media_url;
    public String originating_site;
    public String headline;
    public String contentModified;
    public String video_url;
    public String content_updated;
    public String version;
    public FEED_TYPE feed_type;
    public String menuName;
    public String galleryIndex;

    public int teaseimage_height;
    public int teaseimage_width;
    public String canonical_url;
    public String item_class;

    public By[] by;
    public DataSourceModel datasource;
    public String body_content = "";
    public String teaseimage_url = "";
    public String description = "";
    public ItemDetails details;

    /**
     * Requires details to be set; upper-cases both sides, so "premium" or "Premium" gives true,
     * while a null premium gives false.
     */
    public boolean isPremium() {
        boolean boolResult = false;

        if (this.details.premium != null && this.details.premium.toUpperCase().equals("PREMIUM".toUpperCase()))
            boolResult = true;

        return boolResult;
    }

    public Items() {

    }

    public Items(String body_content, String headline) {
        this.body_content = body_content;
        this.headline = headline;
    }

    public enum FEED_TYPE {
        WEATHER_RADAR,
        WEATHER_JSON,
        PHOTOS,
        NEWS,
        VIDEOS,
        NONE;
    }
}
