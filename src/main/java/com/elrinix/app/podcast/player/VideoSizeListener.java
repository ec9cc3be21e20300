/*
 * Keeps the VPlayer's stored video size in step with the MediaPlayer, notifies the size-change
 * listener and refits the surface holder to the new size.
 */
package com.elrinix.app.podcast.player;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final VPlayer player;

    VideoSizeListener(VPlayer player) {
        this.player = player;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Width and height are read back from mp rather than taken from the callback arguments.
        player.videoWidth = mp.getVideoWidth();
        player.videoHeight = mp.getVideoHeight();
        if(player.sizeChangeListener != null) {
            player.sizeChangeListener.onSizeChanged();
        }

        // A zero dimension leaves the holder's fixed size as it was.
        if(player.videoWidth != 0 && player.videoHeight != 0) {
            player.getHolder().setFixedSize(player.videoWidth, player.videoHeight);
        }
    }
}
