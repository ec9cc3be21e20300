/*
 * Handles the end of playback. It stops progress ticks, saves play stats, and marks the episode
 * completed both in memory and through PodcastDbManager. It then clears the stored play position,
 * calls the data loader's deleteAfterPlaying with the episode and podcast ids, and finishes the
 * activity.
 */
package com.elrinix.app.podcast.ui.player;

import android.media.MediaPlayer;

import com.orhanobut.logger.Logger;

import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.player.PlayerLauncher;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final VPlayerActivity activity;

    PlayerCompletionListener(VPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Logger.i("===onCompletion===");
        activity.playStatsSaved = true;
        // Pending progress ticks are removed before anything else, so none fire while the episode
        // is being closed.
        activity.progressHandler.removeMessages(PlaybackProgressHandler.PROGRESS_CHANGED);
        activity.savePlayStats();
        activity.episode.setPlayedCompleted(true);
        PodcastDbManager.getInstance().markEpisodePlayedCompleted(activity.episode);
        // PlayerPreparedListener seeks to the stored position only when it is above 0, so this
        // position affects where the episode starts on its next play.
        PlayerLauncher.clearPlayPos(activity.episode.getId());
        if (activity.episode != null) {
            activity.dataLoader.deleteAfterPlaying(activity.episode.getId(), activity.episode.getPodcast_id());
        }
        // Finishing is the last step, after the stats and completion state have been written.
        activity.finish();
    }
}
