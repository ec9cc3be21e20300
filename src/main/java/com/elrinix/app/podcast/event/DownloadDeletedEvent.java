package com.elrinix.app.podcast.event;

/**
 * Pairs a podcast id with an episode id; the no-argument form leaves both null.
 */
public class DownloadDeletedEvent {

    String podcastId;
    String episodeId;

    /**
     * With this form both getters return null, so receivers must allow null ids.
     */
    public DownloadDeletedEvent() {
    }

    public DownloadDeletedEvent(String podcastId, String episodeId) {
        this.podcastId = podcastId;
        this.episodeId = episodeId;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public String getPodcastId() {
        return podcastId;
    }
}
