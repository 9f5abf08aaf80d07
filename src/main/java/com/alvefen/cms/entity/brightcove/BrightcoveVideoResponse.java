package com.alvefen.cms.entity.brightcove;

import java.util.List;

/**
 * One Brightcove video: its full-length rendition and its caption files.
 */
public class BrightcoveVideoResponse {
    public Rendition videoFullLength;
    public Captioning captioning;

    public static class Rendition {
        public String url;
    }

    public static class Captioning {
        public List<CaptionSource> captionSources;
    }

    public static class CaptionSource {
        public String url;
    }
}
