/*
 * Mirrors one Medley story with public fields: text, URLs, dates, identifiers, tease image size,
 * topics, and nested details and provider.
 */
package com.alvefen.cms.entity.newsfeed.medley;

/**
 * One story of a Medley feed.
 */
public class Entities {
    public String description;
    public String body_content;
    public String canonical_url;
    public String headline;
    public String pub_date;
    public String content_updated;
    public String guid;
    public String item_class;
    public String teaseimage_url;
    /**
     * Primitive ints, so an unset image size reads as 0, not null.
     */
    public int teaseimage_height;
    public int teaseimage_width;
    public String media_url;
    public String originating_site;
    public String primary_category;
    public String[] topics;
    public ItemDetails details;
    public Provider provider;
}
