package com.elrinix.app.podcast.ui.comments;

import android.view.View;

import b.h.a.Logger;

/**
 * Focuses the comment box first, then calls the emoji popup on that focused input.
 */
class OpenCommentClickListener implements View.OnClickListener {
    final CommentsActivity activity;

    OpenCommentClickListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("on comment brow opened...");
        activity.etComment.requestFocus();
        activity.emojiPopup.c();
    }
}
