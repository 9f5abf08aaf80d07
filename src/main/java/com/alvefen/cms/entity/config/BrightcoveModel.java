/*
 * Holds a Brightcove playlist as a list of videos, each reduced to the URL of its full-length
 * rendition, with getters and no setters.
 */
package com.alvefen.cms.entity.config;

import java.util.List;

/**
 * A Brightcove playlist: {"videos": [{"videoFullLength": {"url": ...}}]}.
 */
public class BrightcoveModel {
    private List<Video> videos;

    public List<Video> getVideos() {
        return videos;
    }

    public static class Video {
        private Rendition videoFullLength;

        public Rendition getVideoFullLength() {
            return videoFullLength;
        }
    }

    /**
     * Models only the url of a rendition.
     */
    public static class Rendition {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
