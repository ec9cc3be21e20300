/*
 * Event carrying one episode object, passed in as is and read through getEpisode.
 */
package com.elrinix.app.podcast.event;

import com.elrinix.app.podcast.model.Episode;

public class EpisodeEvent {
    private Episode episode;

    public EpisodeEvent(Episode episode) {
        this.episode = episode;
    }

    public Episode getEpisode() {
        return episode;
    }
}
