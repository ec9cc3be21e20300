/*
 * Forwards debounced clicks on the refresh view to the podcast info dialog's onMenuClick, passing
 * the clicked view along.
 */
package com.elrinix.app.podcast.ui.customized;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced so repeat taps on refresh run the dialog action once.
 */
class PodcastInfoRefreshClickListener extends DebouncingOnClickListener {
    final PodcastInfoDialog dialog;
    final PodcastInfoDialog_ViewBinding binding;

    PodcastInfoRefreshClickListener(PodcastInfoDialog_ViewBinding binding, PodcastInfoDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        // onMenuClick also serves the cancel view's listener, so the view passed here is the only
        // argument that differs between the two calls.
        this.dialog.onMenuClick(view);
    }
}
