/*
 * Resolves one episode for ChannelsActivity as an Rx mapping step, ignoring its input string. It
 * reads the episode from the database. If the podcast is not stored, it fetches the podcast info,
 * resets the current category's refresh time and takes a matching episode from the fetched list.
 * If that leaves no episode, it fetches the episode by id. Exceptions are logged, and the result
 * found so far, possibly null, is returned.
 */
package com.elrinix.app.podcast.ui.home;

import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.model.json.EpisodeObject;
import com.elrinix.app.podcast.model.json.PodcastInfo;
import com.elrinix.app.podcast.sync.EpisodeRepository;
import com.elrinix.app.podcast.sync.PodcastRepository;
import com.elrinix.app.podcast.utils.AppPrefs;
import com.orhanobut.logger.Logger;

import java.util.List;

import rx.functions.Func1;

class ChannelsEpisodeLoader implements Func1<String, Episode> {

        final ChannelsActivity activity;
        final String episodeId;
        final String podcastId;
        final String podcastIdTag;
        final String episodeIdTag;

        ChannelsEpisodeLoader(ChannelsActivity activity, String episodeId, String podcastId, String podcastIdTag, String episodeIdTag) {
            this.activity = activity;
            this.episodeId = episodeId;
            this.podcastId = podcastId;
            this.podcastIdTag = podcastIdTag;
            this.episodeIdTag = episodeIdTag;

        }

        @Override
        public Episode call(String s) {
            Episode episode = null;
            try {
                episode = PodcastDbManager.getInstance().getEpisode(episodeId);

                Podcast podcast = PodcastDbManager.getInstance().getPodcast(podcastId);
                if (podcast == null) {
                    PodcastInfo podcastInfo = PodcastRepository.fetchPodcastInfo(podcastId, podcastIdTag);
                    AppPrefs prefs = AppPrefs.getInstance(activity.getApplication());
                    // Only the current category's key is removed, or the plain key when categoryId
                    // is null; e.g. categoryId "5" removes "company_channels_update_time5".
                    prefs.remove(activity.categoryId != null ? "company_channels_update_time" + activity.categoryId : "company_channels_update_time");
                    // The activity's in-memory refresh time is zeroed together with the stored
                    // key.
                    activity.lastRefreshTime = 0;

                    Logger.i("handleNotification1");
                    if (podcastInfo != null) {
                        List<Episode> episodes = podcastInfo.getPodcast().getEpisodes();
                        if (episodes != null) {
                            Logger.i("handleNotification2");
                            // Every entry is checked, so if ids repeat, the last match wins.
                            for (int i = 0; i < episodes.size(); i++) {
                                if (episodes.get(i).getId().equals(episodeId))
                                    episode = episodes.get(i);
                            }
                        }
                    }
                }

                // This fetch is the last fallback, used only when neither source above gave an
                // episode.
                if (episode == null) {
                    EpisodeObject episodeObject = new EpisodeRepository().fetchEpisode(episodeId, episodeIdTag);
                    Logger.i("handleNotification3");
                    if (episodeObject != null && episodeObject.getEpisode() != null) {
                        episode = episodeObject.getEpisode();
                    }
                }
            } catch (Exception ex) {
                Logger.e("error:%s", ex.toString());
            }
            return episode;
        }

    }
