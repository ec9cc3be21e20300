/*
 * Forwards a tap on a whole row to the adapter's item listener, read at tap time, with the row's
 * current adapter position; when no listener is set, the tap is dropped.
 */
package com.elrinix.app.podcast.ui.following;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final FollowingAdapter.FollowingItemHolder holder;

    ItemClickListener(FollowingAdapter.FollowingItemHolder followingItemHolder) {
        this.holder = followingItemHolder;
    }

    @Override
    public final void onClick(View view) {
        FollowingAdapter.ItemActionListener listener = this.holder.adapter.getItemListener();
        if (listener != null) {
            listener.onItemClick(this.holder.getAdapterPosition());
        }
    }
}
