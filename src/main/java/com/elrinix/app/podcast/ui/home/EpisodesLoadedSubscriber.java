package com.elrinix.app.podcast.ui.home;

import android.view.View;

import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.json.EpisodeList;

import rx.functions.Action1;

/**
 * Adds a loaded page of episodes to the activity's map and redraws the list on the main thread. A
 * null page leaves the map as it was.
 */
class EpisodesLoadedSubscriber implements Action1<EpisodeList> {

    final PodcastActivity activity;

    EpisodesLoadedSubscriber(PodcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(EpisodeList episodeList) {
        // The progress bar is hidden even when the page is null.
        activity.pbLoading.setVisibility(View.GONE);
        if (episodeList != null && episodeList.getEpisodes() != null) {
            for (Episode episode : episodeList.getEpisodes()) {
                // The map is keyed by episode id, so a page loaded twice replaces its episodes
                // instead of duplicating them.
                activity.allEpisodesMap.put(episode.getId(), episode);
            }
        }
        // The list is redrawn even when nothing was added.
        activity.updateEpisodeList();
    }
}
