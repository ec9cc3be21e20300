/*
 * Holds a reply with an error string, a msg and a list of EpisodeIdV2 entries. Each part stays
 * null when the reply does not carry it.
 */
package com.elrinix.app.podcast.model.json;

import com.elrinix.app.podcast.model.EpisodeIdV2;

import java.util.List;

public class EpisodeIdV2Result {
    private String error;
    private String msg;
    /**
     * The list is returned as it is stored, so a caller that changes it also changes this object's
     * contents.
     */
    private List<EpisodeIdV2> episodes;

    public List<EpisodeIdV2> getEpisodes() {
        return episodes;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public void setEpisodes(List<EpisodeIdV2> episodes) {
        this.episodes = episodes;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Prints error first, then msg, then the whole episode list.
     */
    @Override
    public String toString() {
        return "EpisodeIdV2Result{" +
                "error='" + error + '\'' +
                ", msg='" + msg + '\'' +
                ", episodes=" + episodes +
                '}';
    }
}
