package com.alvefen.cms.entity.newsfeed.worldnow;

import com.google.gson.annotations.SerializedName;

/**
 * One WorldNow story (an RSS item as JSON: attributes as "@name", text as "#text", namespaced
 * elements as "wn:..." and "media:..."). Elements that come as one object or a list are Objects.
 */
public class Item {
    public Object link;
    public String description;
    public String title;
    public String pubDate;
    @SerializedName("wn:storyId")
    public String storyId;
    @SerializedName("wn:featureType")
    public String featureType;
    @SerializedName("wn:datelines")
    public Datelines datelines;
    public Enclosure enclosure;
    public Source source;
    @SerializedName("media:thumbnail")
    public Object mediaThumbnail;
    @SerializedName("wn:bodyImages")
    public BodyImages bodyImages;
    @SerializedName("wn:surfaceable")
    public Surfaceable surfaceable;
    @SerializedName("media:group")
    public MediaGroup mediaGroup;

    public static class Datelines {
        @SerializedName("wn:dateline")
        public String dateline;
    }

    public static class Enclosure {
        @SerializedName("@url")
        public String url;
    }

    public static class Source {
        @SerializedName("#text")
        public String text;
    }

    public static class BodyImages {
        @SerializedName("wn:bodyImage")
        public Object bodyImage;
    }

    public static class Surfaceable {
        @SerializedName("wn:feature")
        public Object features;
    }

    public static class MediaGroup {
        @SerializedName("media:content")
        public Object mediaContent;
    }
}
