/*
 * Forwards a tap on a row's follow button to the adapter's item listener, passing the row's
 * current adapter position.
 */
package com.elrinix.app.podcast.ui.following;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FollowButtonClickListener implements View.OnClickListener {
    final FollowingAdapter.FollowingItemHolder holder;

    FollowButtonClickListener(FollowingAdapter.FollowingItemHolder followingItemHolder) {
        this.holder = followingItemHolder;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at tap time, so one set on the adapter after the row was bound is
        // still used; with none set, the tap is ignored.
        FollowingAdapter.ItemActionListener listener = this.holder.adapter.getItemListener();
        // A row being removed has no position (-1), and its tap is dropped.
        if (listener != null && this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onFollowClick(this.holder.getAdapterPosition());
        }
    }
}
