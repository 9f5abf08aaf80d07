/*
 * Holds one image's URL, caption, height and width, with plain getters and setters.
 */
package com.alvefen.cms.entity.newsfeed.core;

public class CoreImage {
    private String url;
    private String caption;
    /**
     * Boxed Integers, so an unset height or width stays null rather than 0; callers that unbox
     * them must check for null first.
     */
    private Integer height;
    private Integer width;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
