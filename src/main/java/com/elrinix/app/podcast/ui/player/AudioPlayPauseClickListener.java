package com.elrinix.app.podcast.ui.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards the audio player's play/pause button to the activity.
 */
class AudioPlayPauseClickListener extends DebouncingOnClickListener {
    final AudioPlayerActivity_ViewBinding binding;
    final AudioPlayerActivity activity;

    AudioPlayPauseClickListener(AudioPlayerActivity_ViewBinding binding, AudioPlayerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onPlayPauseClick(view);
    }
}
