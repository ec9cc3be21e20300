/*
 * Sends debounced taps on the send button to the activity's onSend with the tapped view.
 * DebouncingOnClickListener filters out rapid repeated taps before doClick runs.
 */
package com.elrinix.app.podcast.ui.comments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendClickListener extends DebouncingOnClickListener {
    final CommentsActivity_ViewBinding binding;
    final CommentsActivity activity;

    SendClickListener(CommentsActivity_ViewBinding viewBinding, CommentsActivity activity) {
        binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSend(view);
    }

}
