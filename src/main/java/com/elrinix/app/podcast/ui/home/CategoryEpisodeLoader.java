package com.elrinix.app.podcast.ui.home;

import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.model.Category;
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
 * Resolves an episode id to an Episode, trying the local database first and then the network.
 */
class CategoryEpisodeLoader implements rx.functions.Func1<String, Episode> {
        final CategoryActivity activity;
        final String episodeId;
        final String podcastId;
        final String apiKey;
        final String episodeKey;

        CategoryEpisodeLoader(CategoryActivity activity, String episodeId, String podcastId, String apiKey, String episodeKey) {
            this.activity = activity;
            this.episodeId = episodeId;
            this.podcastId = podcastId;
            this.apiKey = apiKey;
            this.episodeKey = episodeKey;

        }

        @Override
        public Episode call(String s) {
            // Stays null if every source fails; callers must handle a null result.
            Episode e = null;
            try {
                e = PodcastDbManager.getInstance().getEpisode(episodeId);
                Podcast p = PodcastDbManager.getInstance().getPodcast(podcastId);
                // An unknown podcast means local data is stale: fetch it remotely and drop the
                // channel update stamp so channels are reloaded later.
                if (p == null) {
                    PodcastInfo pi = PodcastRepository.fetchPodcastInfo(podcastId, apiKey);
                    AppPrefs prefs = AppPrefs.getInstance(activity.getApplication());
                    // Removing these keys is what forces the next channels refresh, of all
                    // channels and of each category's channels.
                    prefs.remove("company_channels_update_time");
                    List<Category> categories = App.getDatabase().findAll(Category.class);
                    for (int i = 0; categories != null && i < categories.size(); i++)
                        prefs.remove("company_channels_update_time" + categories.get(i).getId());

                    Logger.i("handleNotification1");
                    if (pi != null) {
                        List<Episode> eps = pi.getPodcast().getEpisodes();
                        if (eps != null) {
                            Logger.i("handleNotification2");
                            // Scans the whole list with no break, so the last entry with a
                            // matching id wins.
                            for (int i = 0; i < eps.size(); i++) {
                                // Throws if an episode id is null; the catch below turns that into
                                // a null result.
                                if (eps.get(i).getId().equals(episodeId))
                                    e = eps.get(i);
                            }
                        }
                    }
                }

                // Last resort: the single-episode endpoint, used when neither the database nor the
                // podcast listing had it.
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
