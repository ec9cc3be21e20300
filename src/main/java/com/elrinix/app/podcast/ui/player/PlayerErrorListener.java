package com.elrinix.app.podcast.ui.player;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.utils.AppUtil;

/**
 * Saves the stats, resets the player and shows a message for the error.
 */
class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final VPlayerActivity activity;

    PlayerErrorListener(VPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.i("====onError====what=" + what);
        activity.savePlayStats();
        activity.vPlayer.stopPlayback();
        String errorMsg = null;
        // Only an unknown error with an I/O extra gets its own message; every other error shows
        // the generic text.
        if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == MediaPlayer.MEDIA_ERROR_IO) {
            errorMsg = activity.getString(R.string.player_io_error);
        }
        if (null == errorMsg) {
            errorMsg = activity.getString(R.string.unknown_error);
        }
        activity.hideBuffering();
        AppUtil.showToast(errorMsg, activity, Toast.LENGTH_LONG);
        // Returning true marks the error as handled, so the completion listener does not also run
        // and mark the episode as played to its end.
        return true;
    }
}
