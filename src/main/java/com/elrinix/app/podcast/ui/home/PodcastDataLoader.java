/*
 * Rx mapping step that fills PodcastActivity's shared episode state from local storage and always
 * returns null, so the subscriber reads its results from the activity fields. It loads the
 * podcast, and when that is a PodcastObject with cached ids it fills allEpisodeIds in orderType
 * order and allEpisodesMap by id. It then fills the downloaded and unplayedEpisodes lists and
 * maps, both ordered like allEpisodeIds. A DbException is printed and swallowed, so the chain
 * still emits.
 */
package com.elrinix.app.podcast.ui.home;

import com.lidroid.xutils.exception.DbException;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.EpisodeIdV2;
import com.elrinix.app.podcast.utils.ActivityUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class PodcastDataLoader implements Func1<String, Object> {

    final PodcastActivity activity;

    PodcastDataLoader(PodcastActivity activity){
        this.activity = activity;
    }

    @Override
    public Object call(String s) {
        try {
            // Stored even when null, so the activity sees a missing podcast as null.
            activity.podcast = PodcastDbManager.getInstance().getPodcast(activity.podcastId);
            // For any other object type, or no podcast, every episode collection keeps its earlier
            // contents.
            if(activity.podcast != null  && activity.podcast.getObject().equals("PodcastObject")){
                List<EpisodeIdV2> all_ids = activity.episodeFilterStore.getEpisodeIds(activity.podcastId, activity.orderType);
                // Cleared before refilling so a repeat call does not duplicate ids. If no ids come
                // back, only this list is emptied, and the maps and other lists keep their old
                // data.
                activity.allEpisodeIds.clear();
                if (all_ids != null && all_ids.size() > 0) {
                    Logger.i("all episode ids size = %d", all_ids.size());
                    activity.allEpisodeIds.addAll(all_ids);

                    List<String> ids = new ArrayList<>();
                    for (EpisodeIdV2 episodeIdV2 : all_ids){
                        ids.add(episodeIdV2.getId());
                    }

                    // Episodes missing from the store are simply absent, so the map can hold fewer
                    // entries than allEpisodeIds, as the log shows; a repeated id keeps the last
                    // episode.
                    List<Episode> episodes = activity.episodeFilterStore.getEpisodesById(ids);
                    activity.allEpisodesMap.clear();
                    if (!ActivityUtils.isEmpty(episodes)) {
                        for (Episode episode : episodes) {
                            activity.allEpisodesMap.put(episode.getId(), episode);
                        }
                    }

                    Logger.i("all episodes: map size = %d, id size = %d", activity.allEpisodesMap.size(), activity.allEpisodeIds.size());

                    //load downloaded episodes
                    List<Episode> downloaded_episodes = activity.episodeFilterStore.getDownloadedEpisodes(activity.podcastId, activity.allEpisodeIds);
                    activity.downloadedEpisodes.clear();
                    activity.downloadedEpisodesMap.clear();
                    if (downloaded_episodes != null && downloaded_episodes.size() > 0) {
                        // Walks allEpisodeIds rather than the store's result, so the downloaded
                        // list follows the main order: ids [e1, e2, e3] with downloads [e3, e1]
                        // give [e1, e3].
                        for (EpisodeIdV2 id : activity.allEpisodeIds) {
                            Episode episode = activity.findEpisode(downloaded_episodes, id.getId());
                            if (episode != null) {
                                activity.downloadedEpisodes.add(id);
                                activity.downloadedEpisodesMap.put(episode.getId(), episode);
                            }
                        }
                    }
                    Logger.i("downloaded episodes: map size = %d, id size = %d", activity.downloadedEpisodesMap.size(), activity.downloadedEpisodes.size());

                    //load unplayed episodes
                    List<Episode> played_episodes = activity.episodeFilterStore.getPlayedEpisodes(activity.podcastId);
                    // The getPlayedEpisodes result fills unplayedEpisodes and its map, matched and
                    // ordered the same way as the downloaded set.
                    activity.unplayedEpisodes.clear();
                    activity.unplayedEpisodesMap.clear();
                    if (played_episodes != null && played_episodes.size() > 0) {
                        for (EpisodeIdV2 id : activity.allEpisodeIds) {
                            Episode episode = activity.findEpisode(played_episodes, id.getId());
                            if (episode != null) {
                                activity.unplayedEpisodes.add(id);
                                activity.unplayedEpisodesMap.put(episode.getId(), episode);
                            }
                        }
                    }
                    Logger.i("unplayed episodes: map size = %d, id size = %d", activity.unplayedEpisodesMap.size(), activity.unplayedEpisodes.size());
                }else {
                    Logger.e("there no episode id list in cache!");
                }
            }
        } catch (DbException e) {
            // Whatever was filled before the failure stays, and null is still returned, so the
            // chain emits instead of erroring.
            e.printStackTrace();
        }

        return null;
    }
}
