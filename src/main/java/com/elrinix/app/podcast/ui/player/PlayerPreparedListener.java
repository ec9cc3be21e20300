/*
 * Starts playback once the media player is prepared. It sizes the surface, starts the player, and
 * seeks to the episode's stored position. It then resets play stats, refreshes the controls, and
 * starts the progress loop by sending the first PROGRESS_CHANGED message to the activity's
 * handler.
 */
package com.elrinix.app.podcast.ui.player;

import android.media.MediaPlayer;

import com.orhanobut.logger.Logger;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.player.PlayerLauncher;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final VPlayerActivity activity;

    PlayerPreparedListener(VPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.adjustSurfaceSize();
        int playPos = PlayerLauncher.getPlayPos(activity.episode.getId());
        Logger.i("play pos = " + playPos);
        activity.vPlayer.start();
        // Positions of 0 or less skip the seek, so playback begins from the start.
        if (playPos > 0) {
            activity.vPlayer.seekTo(playPos);
        }
        activity.resetPlayingStats(activity.episode);
        if (activity.isControllerVisible()) {
            activity.showController();
        }
        // The button shows the pause icon because playback has already started above.
        activity.btPlay.setImageResource(R.mipmap.pause);
        activity.scheduleHide();
        activity.hideBuffering();
        // This one immediate message starts the progress loop. ProgressSeekListener removes it and
        // posts it again around user seeks.
        activity.progressHandler.sendEmptyMessage(PlaybackProgressHandler.PROGRESS_CHANGED);
    }
}
