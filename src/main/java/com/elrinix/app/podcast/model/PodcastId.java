package com.elrinix.app.podcast.model;

/**
 * One followed podcast in the users/checkfollowing reply.
 */
public class PodcastId {
    /**
     * Gson fills this from the reply by reflection; there is no setter.
     */
    private String id;

    public String getId() {
        return id;
    }
}
