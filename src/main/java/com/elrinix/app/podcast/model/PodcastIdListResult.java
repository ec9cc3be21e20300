package com.elrinix.app.podcast.model;

import java.util.List;

/**
 * Reply of users/checkfollowing: the ids of the podcasts the user follows, or an error.
 */
public class PodcastIdListResult {
    private String error;
    /**
     * Gson leaves this null when the reply has no podcasts key, so check it before iterating.
     */
    private List<PodcastId> podcasts;

    public String getError() {
        return error;
    }

    public List<PodcastId> getPodcasts() {
        return podcasts;
    }
}
