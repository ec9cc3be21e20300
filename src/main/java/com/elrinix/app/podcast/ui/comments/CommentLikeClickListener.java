package com.elrinix.app.podcast.ui.comments;

import android.view.View;

/**
 * Likes or unlikes the comment bound to this holder.
 */
class CommentLikeClickListener implements View.OnClickListener {
    final CommentsActivity.CommentsAdapter.CommentViewHolder holder;
    final CommentsActivity.CommentsAdapter outer;

    CommentLikeClickListener(CommentsActivity.CommentsAdapter.CommentViewHolder holder, CommentsActivity.CommentsAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.toggleLike(holder.comment);
    }
}
