/*
 * Relays a debounced click on the audio player's seek-forward control to onSeekForward, dropping
 * taps that arrive before the previous one is handled.
 */
package com.elrinix.app.podcast.ui.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SeekForwardClickListener extends DebouncingOnClickListener {
    final AudioPlayerActivity_ViewBinding binding;
    final AudioPlayerActivity activity;

    SeekForwardClickListener(AudioPlayerActivity_ViewBinding binding, AudioPlayerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSeekForward(view);
    }
}
