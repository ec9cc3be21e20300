package com.elrinix.app.podcast.event;

/**
 * Pairs a title with a url; the no-argument form leaves both null.
 */
public class TitleUrlEvent {

    String title;
    String url;

    public TitleUrlEvent() {
    }

    public TitleUrlEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
