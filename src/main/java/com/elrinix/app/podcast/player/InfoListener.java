/*
 * Forwards MediaPlayer info events unchanged to the player's registered info listener, if one is
 * set.
 */
package com.elrinix.app.podcast.player;

import android.media.MediaPlayer;

class InfoListener implements MediaPlayer.OnInfoListener {
    final VPlayer player;

    InfoListener(VPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if(player.infoListener != null) {
            player.infoListener.onInfo(mp, what, extra);
        }
        // Returns false whatever the registered listener does, so the event is reported as not
        // handled.
        return false;
    }
}
