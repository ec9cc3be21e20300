/*
 * Relays a debounced click on the audio player's seek-back control to onSeekBack, dropping taps
 * that arrive before the previous one is handled.
 */
package com.elrinix.app.podcast.ui.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SeekBackClickListener extends DebouncingOnClickListener {
    final AudioPlayerActivity_ViewBinding binding;
    final AudioPlayerActivity activity;

    SeekBackClickListener(AudioPlayerActivity_ViewBinding binding, AudioPlayerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSeekBack(view);
    }
}
