package com.alvefen.wakeup.event;

/**
 * A {@link OpenAnvatoVideoViewEvent} opens the video player on an Anvato video, the url being its upload id.
 */
public class OpenAnvatoVideoViewEvent {
    private String title;
    private String url;

    public OpenAnvatoVideoViewEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public OpenAnvatoVideoViewEvent setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public OpenAnvatoVideoViewEvent setUrl(String url) {
        this.url = url;
        return this;
    }
}
