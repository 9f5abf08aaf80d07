/*
 * Carries a title and a video URL in one mutable event; each setter returns this so fields can be
 * changed in a chain.
 */
package com.alvefen.wakeup.event;

/**
 * A {@link OpenBrightcoveVideoViewEvent} opens the video player on a Brightcove video URL.
 */
public class OpenBrightcoveVideoViewEvent {
    private String title;
    private String url;

    /**
     * Neither value is checked here, so either may be null.
     */
    public OpenBrightcoveVideoViewEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public OpenBrightcoveVideoViewEvent setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public OpenBrightcoveVideoViewEvent setUrl(String url) {
        this.url = url;
        return this;
    }
}
