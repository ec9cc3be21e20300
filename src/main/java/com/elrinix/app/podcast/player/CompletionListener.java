/*
 * When playback reaches the end, hides any attached media controller, then passes completion to
 * the player's registered listener, if one is set, with the player's own MediaPlayer.
 */
package com.elrinix.app.podcast.player;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VPlayer player;

    CompletionListener(VPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if(player.mediaController != null) {
            player.mediaController.hide();
        }
        if(player.completionListener != null) {
            player.completionListener.onCompletion(player.mediaPlayer);
        }

    }
}
