package com.elrinix.app.podcast.ui.following;

import android.view.View;

/**
 * Forwards a follow-button tap with the holder's current adapter position, so the index stays
 * right after earlier removals.
 */
final class FollowButtonClickListener implements View.OnClickListener {
    final FollowingAdapter.FollowingItemHolder holder;

    FollowButtonClickListener(FollowingAdapter.FollowingItemHolder followingItemHolder) {
        this.holder = followingItemHolder;
    }

    @Override
    public final void onClick(View view) {
        FollowingAdapter.ItemActionListener listener = this.holder.adapter.getItemListener();
        if (listener != null) {
            // The position may be -1 while the row is being removed, and the listener does not
            // guard against it.
            listener.onFollowClick(this.holder.getAdapterPosition());
        }
    }
}
