/*
 * Runs once the MediaPlayer finishes preparing: it marks the VPlayer prepared, notifies its
 * listener, enables the controller, and then applies any deferred seek and start. For video with a
 * known size it fixes the surface holder to that size and acts only if the surface already
 * matches; otherwise SurfaceCallback.surfaceChanged performs the pending start once the sizes
 * agree. Media with no known size skips the size check.
 */
package com.elrinix.app.podcast.player;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VPlayer player;

    PreparedListener(VPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        player.prepared = true;
        if(player.preparedListener != null) {
            player.preparedListener.onPrepared(player.mediaPlayer);
        }

        if(player.mediaController != null) {
            player.mediaController.setEnabled(true);
        }

        // The size is read from the MediaPlayer; a zero in either dimension means no video size is
        // known, and the else branch handles that.
        player.videoWidth = mp.getVideoWidth();
        player.videoHeight = mp.getVideoHeight();
        if(player.videoWidth != 0 && player.videoHeight != 0) {
            player.getHolder().setFixedSize(player.videoWidth, player.videoHeight);
            // only start once the surface already matches the video size
            if(player.surfaceWidth == player.videoWidth && player.surfaceHeight == player.videoHeight) {
                if(player.seekWhenPrepared != 0) {
                    player.mediaPlayer.seekTo(player.seekWhenPrepared);
                    // Cleared so a later surface change does not seek again.
                    player.seekWhenPrepared = 0;
                }

                if(player.playPending) {
                    player.mediaPlayer.start();
                    player.playPending = false;
                    if(player.mediaController != null) {
                        player.mediaController.show();
                    }
                } else if(!player.isPlaying() && (player.seekWhenPrepared != 0 || player.getCurrentPosition() > 0)) {
                    if(player.mediaController != null) {
                        player.mediaController.show(0);
                    }
                }
            }
        } else {
            // With no video size nothing waits for the surface, so the deferred seek and start run
            // at once and the controller is not shown.
            if(player.seekWhenPrepared != 0) {
                player.mediaPlayer.seekTo(player.seekWhenPrepared);
                player.seekWhenPrepared = 0;
            }
            if(player.playPending) {
                player.mediaPlayer.start();
                player.playPending = false;
            }
        }

    }
}
