/*
 * Holds a single public name string among the Medley feed models.
 */
package com.alvefen.cms.entity.newsfeed.medley;

public class By {
    public String name;
}
