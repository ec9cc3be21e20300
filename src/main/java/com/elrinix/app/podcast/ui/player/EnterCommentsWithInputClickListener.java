/*
 * Forwards a click on the audio player's comment-input entry to onEnterCommentsWithInput, while
 * DebouncingOnClickListener swallows further clicks until the main thread has processed the first.
 */
package com.elrinix.app.podcast.ui.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EnterCommentsWithInputClickListener extends DebouncingOnClickListener {
    final AudioPlayerActivity_ViewBinding binding;
    final AudioPlayerActivity activity;

    EnterCommentsWithInputClickListener (AudioPlayerActivity_ViewBinding binding, AudioPlayerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.onEnterCommentsWithInput(view);
    }
}
