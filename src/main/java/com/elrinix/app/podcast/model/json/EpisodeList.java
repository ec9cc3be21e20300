/*
 * Holds one page of episodes with the paging values total_count, offset, limit and has_more, along
 * with msg and error strings. The only constructor takes just the episode list and the has_more
 * flag, so an object built in code starts with zero paging numbers and null strings until the
 * setters fill them.
 */
package com.elrinix.app.podcast.model.json;

import com.elrinix.app.podcast.model.Episode;

import java.util.List;

/**
 * Json from servers, use to get episodes from the server.
 */
public class EpisodeList {
    /**
     * total_count is kept apart from the list, so it can exceed episodes.size(), for example 120
     * in total with 20 in the list.
     */
    private int total_count;
    private int offset;
    private int limit;
    private boolean has_more;
    private List<Episode> episodes;
    private String msg;
    private String error;

    /**
     * Fills only the list and the flag, so total_count, offset and limit stay 0 and msg and error
     * stay null.
     */
    public EpisodeList(List<Episode> episodes, boolean has_more) {
        this.episodes = episodes;
        this.has_more = has_more;
    }

    /**
     * Returns the stored list itself, which may be null if the constructor was given null.
     */
    public List<Episode> getEpisodes() {
        return episodes;
    }

    public String getError() {
        return error;
    }

    public int getLimit() {
        return limit;
    }

    public String getMsg() {
        return msg;
    }

    public int getOffset() {
        return offset;
    }

    public int getTotal_count() {
        return total_count;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    /**
     * msg and error are left out of this text.
     */
    @Override
    public String toString() {
        return "EpisodeList{" +
                "total_count=" + total_count +
                ", offset=" + offset +
                ", limit=" + limit +
                ", has_more=" + has_more +
                ", episodes=" + episodes +
                '}';
    }
}
