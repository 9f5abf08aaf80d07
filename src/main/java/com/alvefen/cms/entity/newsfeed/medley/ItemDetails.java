/*
 * Holds a Medley story's extra details: flags and ids as strings, highlights, and nested item
 * arrays.
 */
package com.alvefen.cms.entity.newsfeed.medley;

public class ItemDetails {
    public String premium;
    public String lead_related;
    public String django_id;
    public String media_url;
    public String[] highlights;
    public Items[] items;
    public Items[] related_objects;
}
