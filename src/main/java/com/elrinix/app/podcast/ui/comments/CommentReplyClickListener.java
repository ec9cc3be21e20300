/*
 * Opens the comment menu for the comment bound to one list row. The comment is read from the
 * holder at click time, so a recycled row uses whatever it currently shows.
 */
package com.elrinix.app.podcast.ui.comments;

import android.view.View;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentsActivity.CommentsAdapter.CommentViewHolder holder;
    final CommentsActivity.CommentsAdapter adapter;

    CommentReplyClickListener(CommentsActivity.CommentsAdapter.CommentViewHolder holder, CommentsActivity.CommentsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while more comments are loading.
        if (!adapter.activity.loadingMore) {
            adapter.activity.showCommentMenu(this.holder.comment);
        }

    }
}
