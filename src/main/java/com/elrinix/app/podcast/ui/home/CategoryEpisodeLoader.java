/*
 * Resolves one episode for CategoryActivity as an Rx mapping step. It first reads the episode from
 * the local database. If the podcast is not stored locally, it fetches the podcast info from the
 * server, clears the stored channel refresh times and searches the fetched episodes. If no episode
 * has been found by then, it fetches that single episode from the server. Any exception is logged,
 * and whatever was found before it, possibly null, is returned.
 */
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

import rx.functions.Func1;

class CategoryEpisodeLoader implements Func1<String, Episode> {
        final CategoryActivity activity;
        final String episodeId;
        final String podcastId;
        final String podcastIdTag;
        final String episodeIdTag;

        CategoryEpisodeLoader(CategoryActivity activity, String episodeId, String podcastId, String podcastIdTag, String episodeIdTag) {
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
                // A stored episode may still be replaced below by the fetched copy when its
                // podcast is missing from the database.
                episode = PodcastDbManager.getInstance().getEpisode(episodeId);
                Podcast podcast = PodcastDbManager.getInstance().getPodcast(podcastId);
                if (podcast == null) {
                    PodcastInfo podcastInfo = PodcastRepository.fetchPodcastInfo(podcastId, podcastIdTag);
                    AppPrefs prefs = AppPrefs.getInstance(activity.getApplication());
                    // Removing these keys is what forces the next channels refresh, of all
                    // channels and of each category's channels.
                    prefs.remove("company_channels_update_time");
                    // Each category adds its id to the key, e.g. category id 7 removes
                    // "company_channels_update_time7"; a null list skips the loop.
                    List<Category> categories = App.getDatabase().findAll(Category.class);
                    for (int i = 0; categories != null && i < categories.size(); i++)
                        prefs.remove("company_channels_update_time" + categories.get(i).getId());

                    Logger.i("handleNotification1");
                    if (podcastInfo != null) {
                        List<Episode> episodes = podcastInfo.getPodcast().getEpisodes();
                        if (episodes != null) {
                            Logger.i("handleNotification2");
                            // The scan does not stop at the first match, so if ids repeat, the
                            // last matching episode wins.
                            for (int i = 0; i < episodes.size(); i++) {
                                if (episodes.get(i).getId().equals(episodeId))
                                    episode = episodes.get(i);
                            }
                        }
                    }
                }

                // The single-episode fetch runs only when neither the database nor the fetched
                // podcast produced the episode.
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
