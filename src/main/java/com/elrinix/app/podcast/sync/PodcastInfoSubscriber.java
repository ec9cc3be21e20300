/*
 * Implements ProgressSubscriber's callback for a podcast-details reply. Failures and server error
 * fields are logged and forwarded to the callback. A reply holding a podcast with an episode list
 * is saved through PodcastDbManager in the order podcast, episodes, settings, and then the whole
 * PodcastInfo goes to onSuccess. A null reply, or one without the podcast or its episodes, calls
 * neither onSuccess nor onFailure.
 */
package com.elrinix.app.podcast.sync;

import com.lidroid.xutils.exception.DbException;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.http.ProgressSubscriber;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.model.PodcastSetting;
import com.elrinix.app.podcast.model.json.PodcastInfo;

import com.orhanobut.logger.Logger;

class PodcastInfoSubscriber implements ProgressSubscriber.ProgressCallback<PodcastInfo> {
    final PodcastRepository repository;
    final String podcastId;
    final HttpCallback callback;
    PodcastInfoSubscriber(PodcastRepository repository, String podcastId, HttpCallback callback) {
        this.repository = repository;
        this.podcastId = podcastId;
        this.callback = callback;
    }
    @Override
    public void onFailure(String msg) {
        Logger.e("getPdcInfoFromNet:error, msg = %s", msg);
        if (callback != null) {
            callback.onFailure(msg);
        }
    }

    @Override
    public void onNext(PodcastInfo podcastInfo) {
        if (podcastInfo != null) {
            // A reply can arrive without a transport error yet carry a server error; that goes
            // through onFailure and nothing is saved.
            if (podcastInfo.getError() != null) {
                onFailure(podcastInfo.getError());
                return;
            }

            if (podcastInfo.getPodcast() != null && podcastInfo.getPodcast().getEpisodes() != null) {
                Podcast podcast = podcastInfo.getPodcast();
                // The requested id replaces whatever id the reply carried, so the saved podcast
                // and its settings are keyed by the id the caller asked for.
                podcast.setId(podcastId);
                podcast.setUser_profile(podcast.getUser_profile());
                Logger.e("p.getLiked_count() = %d", podcast.getBe_liked_count());
                Logger.e("p.getEpisodes().toString() = %s", podcast.getEpisodes());
                Logger.e("podcast default order = %s", podcast.getDefaultOrder());
                PodcastDbManager dbManager = PodcastDbManager.getInstance();
                try {
                    podcast.setUser_profile(podcast.getUser_profile());
                    dbManager.savePodcast(podcast);
                    dbManager.saveEpisodes(podcast.getEpisodes());

                    boolean asc = false;
                    // asc is only logged; a reply without a default order reads as descending.
                    if ("a".equals(podcast.getDefaultOrder())) {
                        asc = true;
                    }
                    Logger.i("save episodes order table: asc = " + asc);
                    // A reply without settings gets a new PodcastSetting for this podcast id.
                    // Received settings are tied to the id and have their unplayed number set to
                    // 3.
                    if (podcast.getPodcast_settings() == null) {
                        podcast.setPodcast_settings(new PodcastSetting(podcast.getId()));
                    } else {
                        podcast.getPodcast_settings()
                                .setPodcast_id(podcast.getId());
                        podcast.getPodcast_settings().setUnplayed_number(3);
                    }
                    dbManager.savePodcastSetting(podcast.getPodcast_settings());
                } catch (DbException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onSuccess(podcastInfo);
                }
            }
        }
    }
}
