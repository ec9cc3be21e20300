/*
 * Rebuilds the playlist from saved PlayingQueue rows. It collects every row id in order as the
 * queue, takes the row flagged as playing as the current episode, and passes both to
 * AudioPlayerService before asking it to play that episode.
 */
package com.elrinix.app.podcast.player;

import com.elrinix.app.podcast.model.PlayingQueue;

import java.util.List;

import com.orhanobut.logger.Logger;
import rx.functions.Action1;

class RestorePlaylistAction implements Action1<List<PlayingQueue>> {
    final AudioPlayerService service;
    RestorePlaylistAction(AudioPlayerService service) {
        this.service = service;
    }

    @Override
    public void call(List<PlayingQueue> items) {
        Logger.d("restore last playlist success:");
        if(items != null && items.size() > 0) {
            String[] playQueue = new String[items.size()];
            String episodeId = null;
            String podcastId = null;
            for (int i = 0; i < items.size(); i++) {
                // If several rows are flagged as playing, the last one wins; if none are,
                // episodeId and podcastId reach the service as null.
                if(items.get(i).isPlaying()) {
                    episodeId = items.get(i).getId();
                    podcastId = items.get(i).getPodcastId();
                }
                playQueue[i] = items.get(i).getId();
            }
            service.setPlaylist(episodeId, podcastId, playQueue);
            service.playEpisode(episodeId);

        } else {
            Logger.i("last playlist is empty!!");
        }
    }
}
