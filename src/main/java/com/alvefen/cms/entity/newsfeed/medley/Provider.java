/*
 * Holds a Medley story's provider name and attribution text.
 */
package com.alvefen.cms.entity.newsfeed.medley;

public class Provider {
    public String name;
    public String attribution;
}
