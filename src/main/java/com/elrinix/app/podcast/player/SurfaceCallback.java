package com.elrinix.app.podcast.player;

import android.view.SurfaceHolder;
import com.orhanobut.logger.Logger;

class SurfaceCallback implements SurfaceHolder.Callback {
    final VPlayer player;

    SurfaceCallback(VPlayer player) {
        this.player = player;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // PreparedListener compares the surface size with the video size.
        player.surfaceWidth = w;
        player.surfaceHeight = h;
        boolean isValidState = player.mediaPlayer != null && player.prepared;
        boolean hasValidSize = player.videoWidth == w && player.videoHeight == h;
        // A pending start runs only once the player is prepared and the surface is exactly the
        // video size, for example 640x360 on both sides; a paused video stays paused.
        if(player.mediaPlayer != null && isValidState && hasValidSize && player.playPending) {
            if(player.seekWhenPrepared != 0) {
                player.mediaPlayer.seekTo(player.seekWhenPrepared);
                player.seekWhenPrepared = 0;
            }

            player.mediaPlayer.start();
            player.playPending = false;
            if(player.mediaController != null) {
                player.mediaController.show();
            }
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.e("in vplayer surfaceCreated==== mMediaPlayer = " + player.mediaPlayer);
        player.surfaceHolder = holder;
        if(player.mediaPlayer == null) {
            // The first surface creation opens the video, and a recreated surface is attached to
            // the existing player.
            player.openVideo();
        } else {
            Logger.e("in vplayer surfaceCreated==== mMediaPlayer != null");
            player.mediaPlayer.setDisplay(player.surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.e("in vplayer surfaceDestroyed====");
        // Clearing the holder stops later code from drawing to a destroyed surface. The player
        // itself is not released here.
        player.surfaceHolder = null;
        if(player.mediaController != null) {
            player.mediaController.hide();
        }
    }
}
