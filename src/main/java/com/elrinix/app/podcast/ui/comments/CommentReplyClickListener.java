package com.elrinix.app.podcast.ui.comments;

import android.view.View;

/**
 * Opens the menu for the comment bound to this holder. Clicks are ignored while more comments are
 * loading.
 */
class CommentReplyClickListener implements View.OnClickListener {
    final CommentsActivity.CommentsAdapter.CommentViewHolder holder;
    final CommentsActivity.CommentsAdapter outer;

    CommentReplyClickListener(CommentsActivity.CommentsAdapter.CommentViewHolder holder, CommentsActivity.CommentsAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (!outer.activity.loadingMore) {
            outer.activity.showCommentMenu(this.holder.comment);
        }

    }
}
