/*
 * Holds a content provider's name and attribution text as plain strings with getters and setters.
 */
package com.alvefen.cms.entity.newsfeed.core;

public class CoreProvider {
    private String name;
    private String attribution;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttribution() {
        return attribution;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }
}
