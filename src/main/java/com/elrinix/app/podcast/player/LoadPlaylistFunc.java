/*
 * RxJava mapping step that ignores its string input and returns the persisted playing queue read
 * from PodcastDbManager. Its List<PlayingQueue> result is the type RestorePlaylistAction consumes.
 */
package com.elrinix.app.podcast.player;

import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.model.PlayingQueue;

import java.util.List;

import rx.functions.Func1;

class LoadPlaylistFunc implements Func1<String, List<PlayingQueue>> {
    final AudioPlayerService service;

    LoadPlaylistFunc(AudioPlayerService service) {
        this.service = service;
    }

    @Override
    public List<PlayingQueue> call(String o) {
        return PodcastDbManager.getInstance().getPlayingQueue();
    }
}
