package com.alvefen.cms.entity.brightcove;

/**
 * The Brightcove read tokens of each site: {"data": {"items": [{"site_id": ..., "token": ...}]}}.
 */
public class BrightcoveTokenResponse {
    public Data data;

    public static class Data {
        public BrightcoveTokenItem[] items;
    }

    public static class BrightcoveTokenItem {
        public String site_id;
        public String token;
    }
}
