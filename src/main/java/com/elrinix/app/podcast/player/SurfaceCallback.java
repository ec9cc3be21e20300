package com.elrinix.app.podcast.player;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
    final VPlayer player;

    SurfaceCallback(VPlayer player) {
        this.player = player;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // pendingState and retryCount hold the surface width and height here; PreparedListener
        // compares them with the video size.
        player.pendingState = w;
        player.retryCount = h;
        boolean isValidState = player.mediaPlayer != null && player.prepared;
        boolean hasValidSize = player.videoWidth == w && player.videoHeight == h;
        // Playback starts only once the player is prepared and the surface is exactly the video
        // size, for example 640x360 on both sides.
        if(player.mediaPlayer != null && isValidState && hasValidSize) {
            if(player.seekWhenPrepared != 0) {
                player.mediaPlayer.seekTo(player.seekWhenPrepared);
                player.seekWhenPrepared = 0;
            }

            player.mediaPlayer.start();
            if(player.mediaController != null) {
                player.mediaController.show();
            }
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        b.h.a.b_2.b((new StringBuilder("in vplayer surfaceCreated==== mMediaPlayer = ")).append(player.mediaPlayer).toString());
        player.surfaceHolder = holder;
        if(player.mediaPlayer == null) {
            // The first surface creation opens the video, and a recreated surface is attached to
            // the existing player.
            player.openVideo();
        } else {
            b.h.a.b_2.b("in vplayer surfaceCreated==== mMediaPlayer != null");
            player.mediaPlayer.setDisplay(player.surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        b.h.a.b_2.b("in vplayer surfaceDestroyed====");
        // Clearing the holder stops later code from drawing to a destroyed surface. The player
        // itself is not released here.
        player.surfaceHolder = null;
        if(player.mediaController != null) {
            player.mediaController.hide();
        }
    }
}
