/*
 * RxJava step that ignores its string input, writes the player's current playlist to the database
 * under the given playlist id, and returns true once that call returns.
 */
package com.elrinix.app.podcast.player;

import com.elrinix.app.podcast.db.PodcastDbManager;

import rx.functions.Func1;

class SavePlaylistFunc implements Func1<String, Boolean> {
    final AudioPlayer player;
    final String playlistId;

    SavePlaylistFunc(AudioPlayer player, String playlistId) {
        this.player = player;
        this.playlistId = playlistId;
    }

    @Override
    public Boolean call(String o) {
        PodcastDbManager.getInstance().savePlayingQueue(playlistId, player.playlist);
        return true;
    }

}
