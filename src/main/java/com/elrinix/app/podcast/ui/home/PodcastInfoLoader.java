package com.elrinix.app.podcast.ui.home;

import com.elrinix.app.podcast.model.EpisodeIdV2;
import com.elrinix.app.podcast.model.json.PodcastInfo;
import com.elrinix.app.podcast.sync.PodcastRepository;

import java.util.List;

import rx.functions.Func1;

/**
 * Fetches the podcast info from the server off the main thread, then its episode id list, and
 * refills the activity's ids in the saved order. The loaded episodes are dropped, so paging starts
 * again from the first page. A failed fetch returns null and leaves the lists as they were.
 */
class PodcastInfoLoader implements Func1<String, PodcastInfo> {

    final PodcastActivity activity;

    PodcastInfoLoader(PodcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public PodcastInfo call(String s) {
        // This is a blocking server call, run on whatever thread the chain schedules it on.
        PodcastInfo info = PodcastRepository.fetchPodcastInfo(activity.podcastId, activity.podcastIdTag);
        if (info != null && info.getError() == null) {
            // The ids are requested before getOrder and getEpisodeIds read them.
            activity.episodeFilterStore.requestEpisodeIds(activity.podcastId, activity.podcastIdTag);
            // The podcast's default order is saved by the fetch when no order was chosen yet.
            activity.orderType = PodcastRepository.getOrder(activity.podcastId);
            List<EpisodeIdV2> ids = activity.episodeFilterStore.getEpisodeIds(activity.podcastId, activity.orderType);
            activity.allEpisodeIds.clear();
            // The loaded episodes are dropped along with the ids, so paging restarts from the
            // first page.
            activity.allEpisodesMap.clear();
            // Null ids leave both collections empty.
            if (ids != null) {
                activity.allEpisodeIds.addAll(ids);
            }
        }
        // The info is returned even when it carries an error.
        return info;
    }
}
