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

/**
 * Same lookup order as the category loader, but also resets the activity's refresh time.
 */
class ChannelsEpisodeLoader implements rx.functions.Func1<String, Episode> {

        final ChannelsActivity activity;
        final String episodeId;
        final String podcastId;
        final String apiKey;
        final String episodeKey;

        ChannelsEpisodeLoader(ChannelsActivity activity, String episodeId, String podcastId, String apiKey, String episodeKey) {
            this.activity = activity;
            this.episodeId = episodeId;
            this.podcastId = podcastId;
            this.apiKey = apiKey;
            this.episodeKey = episodeKey;

        }

        @Override
        public Episode call(String s) {
            // Null unless one of the three sources yields an episode.
            Episode e = null;
            try {
                e = PodcastDbManager.getInstance().getEpisode(episodeId);

                Podcast p = PodcastDbManager.getInstance().getPodcast(podcastId);
                // The podcast is missing locally, so the stored update time and the in-memory
                // refresh time are both cleared to force a channels refresh.
                if (p == null) {
                    PodcastInfo pi = PodcastRepository.fetchPodcastInfo(podcastId, apiKey);
                    AppPrefs prefs = AppPrefs.getInstance(activity.getApplication());
                    prefs.remove(activity.categoryId != null ? "company_channels_update_time" + activity.categoryId : "company_channels_update_time");
                    // Zero makes the activity treat the last refresh as never having happened.
                    activity.lastRefreshTime = 0;

                    Logger.i("handleNotification1");
                    if (pi != null) {
                        List<Episode> eps = pi.getPodcast().getEpisodes();
                        if (eps != null) {
                            Logger.i("handleNotification2");
                            // No break: a later duplicate id overrides an earlier match.
                            for (int i = 0; i < eps.size(); i++) {
                                if (eps.get(i).getId().equals(episodeId))
                                    e = eps.get(i);
                            }
                        }
                    }
                }

                // Falls back to the single-episode fetch when both the database and the listing
                // missed.
                if (e == null) {
                    EpisodeRepository er = new EpisodeRepository();
                    EpisodeObject eo = er.fetchEpisode(episodeId, episodeKey);
                    Logger.i("handleNotification3");
                    if (eo != null && eo.getEpisode() != null) {
                        e = eo.getEpisode();
                    }
                }
            } catch (Exception ex) {
                Logger.e("error:%s", ex.toString());
            }
            return e;
        }

    }
