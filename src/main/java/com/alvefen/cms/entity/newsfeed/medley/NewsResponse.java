/*
 * The top of a Medley feed: an array of story entities.
 */
package com.alvefen.cms.entity.newsfeed.medley;

public class NewsResponse {
    public Entities[] entities;
}
