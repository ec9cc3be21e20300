/*
 * Holds a reply about one podcast, with a msg, an error string and the Podcast itself. Each part
 * stays null when the reply leaves it out.
 */
package com.elrinix.app.podcast.model.json;

import com.elrinix.app.podcast.model.Podcast;

public class PodcastInfo {
    private String msg;
    private String error;
    private Podcast podcast;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns null when the reply had no podcast value, so callers check for that before using it.
     */
    public Podcast getPodcast() {
        return podcast;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPodcast(Podcast podcast) {
        this.podcast = podcast;
    }

    /**
     * Prints error before msg, which is the reverse of the field order.
     */
    @Override
    public String toString() {
        return "PodcastInfo{" +
                "error='" + error + '\'' +
                ", msg='" + msg + '\'' +
                ", podcast=" + podcast +
                '}';
    }
}
