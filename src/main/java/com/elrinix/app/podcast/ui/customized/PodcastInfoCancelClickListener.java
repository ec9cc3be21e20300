package com.elrinix.app.podcast.ui.customized;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound to the cancel view but runs the same handler as the refresh view.
 */
class PodcastInfoCancelClickListener extends DebouncingOnClickListener {
    final PodcastInfoDialog dialog;
    final PodcastInfoDialog_ViewBinding binding;

    PodcastInfoCancelClickListener(PodcastInfoDialog_ViewBinding binding, PodcastInfoDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        // The work is done by the dialog; this only forwards the tap.
        this.dialog.onMenuClick(view);
    }
}
