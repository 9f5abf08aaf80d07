package com.alvefen.cms.entity.newsfeed.core;

import java.util.List;

/**
 * A feed of stories already in CoreItem form: {"channel": {"item": [...]}}.
 */
public class CoreNewsFeed {
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    public static class Channel {
        private List<CoreItem> item;

        public List<CoreItem> getItem() {
            return item;
        }
    }
}
