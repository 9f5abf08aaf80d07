/*
 * Holds an Anvato feed as a list of items, each a title plus media contents that carry an upload
 * id; every class has getters and no setters.
 */
package com.alvefen.cms.entity.config;

import java.util.List;

/**
 * An Anvato feed: {"item": [{"title": ..., "mediaContent": [{"uploadId": ...}]}]}.
 */
public class AnvatoModel {
    /**
     * Stays null when nothing sets it; the getter returns the list held, not a copy.
     */
    private List<Item> item;

    public List<Item> getItem() {
        return item;
    }

    public static class Item {
        private String title;
        private List<MediaContent> mediaContent;

        public String getTitle() {
            return title;
        }

        public List<MediaContent> getMediaContent() {
            return mediaContent;
        }
    }

    public static class MediaContent {
        private String uploadId;

        public String getUploadId() {
            return uploadId;
        }
    }
}
