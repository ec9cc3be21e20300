/*
 * Set once per row holder when the holder is created, the listener reads holder.comment only at
 * click time. After a recycled holder is rebound, a click therefore acts on the comment the row
 * shows now.
 */
package com.elrinix.app.podcast.ui.comments;

import android.view.View;

/**
 * Likes or unlikes the comment bound to this holder.
 */
class CommentLikeClickListener implements View.OnClickListener {
    final CommentsActivity.CommentsAdapter.CommentViewHolder holder;
    final CommentsActivity.CommentsAdapter adapter;

    CommentLikeClickListener(CommentsActivity.CommentsAdapter.CommentViewHolder holder, CommentsActivity.CommentsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.toggleLike(holder.comment);
    }
}
