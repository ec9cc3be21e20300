/*
 * Logs each MediaPlayer error with both codes, hides any attached media controller and offers the
 * error to the player's registered error listener.
 */
package com.elrinix.app.podcast.player;

import android.media.MediaPlayer;
import com.orhanobut.logger.Logger;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final VPlayer player;

    ErrorListener(VPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        Logger.e("Error: " + framework_err + "," + impl_err);
        if(player.mediaController != null) {
            player.mediaController.hide();
        }
        if(player.errorListener == null || !player.errorListener.onError(player.mediaPlayer, framework_err, impl_err)) {
        }
        // Returning true marks the error as handled, so the MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
