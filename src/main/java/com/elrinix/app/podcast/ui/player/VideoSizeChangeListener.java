/*
 * Forwards each VPlayer size-change callback to VPlayerActivity.adjustSurfaceSize, so the surface
 * is re-fitted whenever the player reports a size change.
 */
package com.elrinix.app.podcast.ui.player;

import com.elrinix.app.podcast.player.VPlayer;

class VideoSizeChangeListener implements VPlayer.SizeChangeListener {
    final VPlayerActivity activity;

     VideoSizeChangeListener(VPlayerActivity vPlayerActivity) {
            this.activity = vPlayerActivity;
        }

        @Override
        public void onSizeChanged() {
            this.activity.adjustSurfaceSize();
        }
    }
