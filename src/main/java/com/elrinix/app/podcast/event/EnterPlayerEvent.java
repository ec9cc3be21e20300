package com.elrinix.app.podcast.event;

/**
 * Carries one episode id; the id may be null.
 */
public class EnterPlayerEvent {
    private String episodeId;

    /**
     * There is no check here; a null id reaches the receiver unchanged.
     */
    public EnterPlayerEvent(String episodeId) {
        this.episodeId = episodeId;
    }

    public String getEpisodeId() {
        return episodeId;
    }
}
