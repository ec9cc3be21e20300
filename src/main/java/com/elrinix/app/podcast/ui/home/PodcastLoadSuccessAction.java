/*
 * Runs after the podcast data load: it hides the loading bar, builds the header, then decides what
 * to load next.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

import rx.functions.Action1;

class PodcastLoadSuccessAction implements Action1<Object> {

    final PodcastActivity activity;

    PodcastLoadSuccessAction(PodcastActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        activity.pbLoading.setVisibility(View.GONE);


        activity. initPodcastHeader();

        // With no cached episodes and filterType 0, it loads from index 0 when the podcast and ids
        // exist, and otherwise calls fetchPodcastInfo. In every other case it only redraws the
        // list.
        if (activity.allEpisodesMap.size() == 0 && activity.filterType==0) {
            if (activity.podcast!=null && activity.allEpisodeIds.size() > 0)
                activity.loadEpisodes(0);
            else
                activity.fetchPodcastInfo();
        }
        else {
            activity.updateEpisodeList();
        }
    }
}
