package com.alvefen.cms.entity.newsfeed.worldnow;

/**
 * A WorldNow gallery (RSS as JSON); its channel item is one object or a list, read as maps.
 */
public class GalleryRssNewsResult {
    public Rss rss;

    public static class Rss {
        public Channel channel;
    }

    public static class Channel {
        public Object item;
    }
}
