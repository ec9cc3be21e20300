/*
 * Copies the media player's buffering percent onto the activity's seek bar as secondary progress,
 * but only while the controller is visible.
 */
package com.elrinix.app.podcast.ui.player;

import android.media.MediaPlayer;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    final VPlayerActivity activity;

    BufferingUpdateListener(VPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // Updates that arrive while the controller is hidden are dropped rather than queued. The
        // next update that arrives while it is visible sets the current value.
        if (activity.isControllerVisible()) {
            activity.mSeekProg.setSecondaryProgress(percent);
        }
    }
}
