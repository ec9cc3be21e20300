/*
 * Click listener whose debounced clicks call the activity's onShare with the clicked view. It also
 * keeps the binding that created it.
 */
package com.elrinix.app.podcast.ui.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {
    final VPlayerActivity_ViewBinding binding;
    final VPlayerActivity activity;

    ShareClickListener(VPlayerActivity_ViewBinding binding, VPlayerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onShare(view);
    }
}
