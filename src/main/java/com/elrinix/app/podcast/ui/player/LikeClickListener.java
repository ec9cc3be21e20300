/*
 * Click listener whose debounced clicks call the activity's onLike with the clicked view. It holds
 * the binding that created it alongside the activity.
 */
package com.elrinix.app.podcast.ui.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LikeClickListener extends DebouncingOnClickListener {
    final VPlayerActivity_ViewBinding binding;
    final VPlayerActivity activity;

    LikeClickListener(VPlayerActivity_ViewBinding binding, VPlayerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onLike(view);
    }
}
