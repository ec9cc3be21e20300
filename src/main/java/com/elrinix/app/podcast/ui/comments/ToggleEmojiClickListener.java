/*
 * Each tap focuses the comment input and then toggles the emoji popup between shown and hidden.
 */
package com.elrinix.app.podcast.ui.comments;

import android.view.View;

import com.orhanobut.logger.Logger;

class ToggleEmojiClickListener implements View.OnClickListener {
    final CommentsActivity activity;

    ToggleEmojiClickListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.d("on comment brow opened...");
        // Focus is requested before toggling, so the input already holds focus when the popup
        // changes state.
        activity.etComment.requestFocus();
        activity.emojiPopup.toggle();
    }
}
