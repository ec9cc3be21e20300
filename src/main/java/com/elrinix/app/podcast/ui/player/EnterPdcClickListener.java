/*
 * Passes a debounced click on the audio player's Pdc entry to the activity's onEnterPdc handler,
 * so a quick double tap reaches it once.
 */
package com.elrinix.app.podcast.ui.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EnterPdcClickListener extends DebouncingOnClickListener {
    final AudioPlayerActivity_ViewBinding binding;
    final AudioPlayerActivity activity;

    EnterPdcClickListener(AudioPlayerActivity_ViewBinding binding, AudioPlayerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.onEnterPdc(view);
    }
}
