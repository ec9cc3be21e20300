/*
 * Click handler for a row's follow button that forwards the holder's current adapter position to
 * the adapter's item action listener, doing nothing when no listener is set.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.view.View;

final class ItemFollowClickListener implements View.OnClickListener {

    final HomePageAdapter.HomeItemViewHolder holder;

    ItemFollowClickListener(HomePageAdapter.HomeItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        HomePageAdapter.ItemActionListener actionListener = holder.adapter.getItemActionListener();
        if (actionListener != null ) {
            actionListener.onFollowClick(holder.getAdapterPosition());
        }
    }

}
