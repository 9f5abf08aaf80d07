/*
 * Points to one related item by guid, with its item class and an image for it.
 */
package com.alvefen.cms.entity.newsfeed.core;

public class CoreRelatedContent {
    private String guid;
    /**
     * Kept as a free string, so values outside CoreType are not rejected here.
     */
    private String item_class;
    private CoreImage image;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getItem_class() {
        return item_class;
    }

    public void setItem_class(String item_class) {
        this.item_class = item_class;
    }

    public CoreImage getImage() {
        return image;
    }

    public void setImage(CoreImage image) {
        this.image = image;
    }
}
