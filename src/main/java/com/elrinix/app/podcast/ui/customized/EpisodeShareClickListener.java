/*
 * Debounced click listener that forwards each accepted click to the episode dialog's shareEpisode
 * method, passing the clicked view through unchanged.
 */
package com.elrinix.app.podcast.ui.customized;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EpisodeShareClickListener extends DebouncingOnClickListener {
    final EpisodeItemDialog dialog;
    final EpisodeItemDialog_ViewBinding binding;

    EpisodeShareClickListener(EpisodeItemDialog_ViewBinding binding, EpisodeItemDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.shareEpisode(view);
    }
}
