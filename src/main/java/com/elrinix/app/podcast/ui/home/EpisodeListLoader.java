/*
 * Rx mapping step that turns a list of episode id strings into an EpisodeList, using the
 * activity's episodeFilterStore and current podcastId.
 */
package com.elrinix.app.podcast.ui.home;

import com.elrinix.app.podcast.model.json.EpisodeList;

import java.util.List;

import rx.functions.Func1;

class EpisodeListLoader implements Func1<List<String>, EpisodeList> {

    final PodcastActivity activity;

    EpisodeListLoader(PodcastActivity activity){
        this.activity = activity;
    }


    @Override
    public EpisodeList call(List<String> list) {
        return activity.episodeFilterStore.requestEpisodesByIds(activity.podcastId, list);
    }
}
