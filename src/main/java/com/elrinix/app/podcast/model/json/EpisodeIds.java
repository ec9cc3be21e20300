/*
 * Holds a reply carrying a list of episode ids as strings, plus msg and error values. The ids
 * arrive under the key episodes and are stored in episodesIds.
 */
package com.elrinix.app.podcast.model.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Json wrap episode ids.
 */
public class EpisodeIds {
    String msg;
    String error;

    /**
     * Gson matches the JSON key episodes to this field, so renaming the field does not break
     * reading, but changing the annotation does.
     */
    @SerializedName("episodes")
    List<String> episodesIds;

    /**
     * Returns null when the reply had no episodes key.
     */
    public List<String> getEpisodesIds() {
        return episodesIds;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public void setEpisodesIds(List<String> episodesIds) {
        this.episodesIds = episodesIds;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "EpisodeIds{" +
                "msg='" + msg + '\'' +
                ", error='" + error + '\'' +
                ", episodesIds=" + episodesIds +
                '}';
    }
}
