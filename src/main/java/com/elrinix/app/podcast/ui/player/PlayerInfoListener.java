/*
 * Turns the media player's buffering-start and buffering-end info events into showing and hiding
 * the activity's buffering indicator. Every other info code passes through the switch with no
 * effect.
 */
package com.elrinix.app.podcast.ui.player;

import android.media.MediaPlayer;

import com.orhanobut.logger.Logger;

class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    final VPlayerActivity activity;

    PlayerInfoListener(VPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                Logger.i("MediaPlayer.MEDIA_INFO_BUFFERING_START");
                activity.showBuffering();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                Logger.i("MediaPlayer.MEDIA_INFO_BUFFERING_END");
                activity.hideBuffering();
                break;
        }
        // Returns false for every code, including the two handled above.
        return false;
    }
}
