/*
 * Finds one episode by id, looking first in the local database and then at the network, and runs
 * as a mapping step whose input string is ignored. When the podcast is not stored locally, its
 * info is fetched by podcast id and tag, and the episode is taken from that podcast's episode
 * list. If still nothing is found, the episode is fetched on its own with episodeIdTag. Any
 * exception is logged and whatever was found so far is returned, so the result may be null.
 */
package com.elrinix.app.podcast.ui.newhome;

import com.orhanobut.logger.Logger;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.model.json.EpisodeObject;
import com.elrinix.app.podcast.model.json.PodcastInfo;
import com.elrinix.app.podcast.sync.EpisodeRepository;
import com.elrinix.app.podcast.sync.PodcastRepository;
import com.elrinix.app.podcast.utils.AppPrefs;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;
import rx.functions.Func1;

final class EpisodeLoader implements Func1<String, Episode> {

    final HomePageActivity activity;

    final String episodeId;

    final String podcastId;

    final String podcastTag;

    final String episodeIdTag;

    EpisodeLoader(HomePageActivity activity, String episodeId, String podcastId, String podcastTag, String episodeIdTag) {
        this.activity = activity;
        this.episodeId = episodeId;
        this.podcastId = podcastId;
        this.podcastTag = podcastTag;
        this.episodeIdTag = episodeIdTag;
    }

    @Override
    @Nullable
    public final Episode call(String it) {
        // Stays null on every path that finds nothing, so callers get null rather than an
        // exception.
        Episode episode = null;
        try {
            episode = PodcastDbManager.getInstance().getEpisode(episodeId);
            // When the podcast is not stored locally, its info is fetched, and the stored home page
            // and last refresh time are cleared so the home page reloads on its next check.
            if (PodcastDbManager.getInstance().getPodcast(podcastId) == null) {
                PodcastInfo podcastInfo = PodcastRepository.fetchPodcastInfo(podcastId, podcastTag);
                AppPrefs.getInstance(activity.getApplication()).remove("home_page_result_key");
                Logger.i("handleNotification1");
                HomePageActivity.setLastRefreshTime(activity, 0);
                if (podcastInfo != null) {
                    Podcast p = podcastInfo.getPodcast();
                    Intrinsics.checkExpressionValueIsNotNull(p, "info.podcast");
                    List<Episode> list = p.getEpisodes();
                    if (list != null) {
                        Logger.i("handleNotification2");
                        // The whole list is scanned without stopping, so if ids repeat the last
                        // match wins, and a match here replaces an earlier database hit.
                        int length = list.size();
                        for (int i = 0; i < length; i++) {
                            Episode e = list.get(i);
                            Intrinsics.checkExpressionValueIsNotNull(e, "episodes[i]");
                            if (Intrinsics.areEqual(e.getId(), episodeId)) {
                                episode = list.get(i);
                            }
                        }
                    }
                }
            }
            // Reached both when neither the database nor the podcast info matched and when the
            // podcast was stored locally but the episode was not.
            if (episode == null) {
                EpisodeObject remoteEpisode = new EpisodeRepository().fetchEpisode(episodeId, this.episodeIdTag);
                Logger.i("handleNotification3");
                if (remoteEpisode != null && remoteEpisode.getEpisode() != null) {
                    episode = remoteEpisode.getEpisode();
                }
            }
        } catch (Exception e) {
            Logger.e("error:%s", e.toString());
        }
        return episode;
    }
}
