/*
 * Event that ties an episode to the view it came from and a selected flag. The three values are
 * fixed at construction, and only the episode has a getter here.
 */
package com.elrinix.app.podcast.event;

import android.view.View;

import com.elrinix.app.podcast.model.Episode;

public class EpisodeViewEvent {

    private Episode episode;
    private View view;
    private boolean selected;

    public EpisodeViewEvent(Episode episode, View view, boolean selected) {
        this.episode = episode;
        this.view = view;
        this.selected = selected;
    }

    public Episode getEpisode() {
        return episode;
    }

}
