/*
 * Records the buffered percentage reported by the MediaPlayer on the VPlayer, then forwards the
 * same callback to the player's own buffering listener.
 */
package com.elrinix.app.podcast.player;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final VPlayer player;

    BufferingListener(VPlayer player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        player.bufferPercentage = percent;
        player.bufferingListener.onBufferingUpdate(mp, percent);
    }
}
