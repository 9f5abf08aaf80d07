package com.alvefen.cms.entity.newsfeed.worldnow;

import java.util.List;

/**
 * A WorldNow story feed (RSS as JSON): {"rss": {"channel": {"item": [...]}}}.
 */
public class RssNewsResult {
    public Rss rss;

    public static class Rss {
        public Channel channel;
    }

    public static class Channel {
        public List<Item> item;
    }
}
