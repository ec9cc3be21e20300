/*
 * Click handler for opening a row that reads the holder's adapter position at click time and
 * forwards it to the adapter's item action listener, if one is set.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.view.View;

final class ItemOpenClickListener implements View.OnClickListener {

    final HomePageAdapter.HomeItemViewHolder holder;

    ItemOpenClickListener(HomePageAdapter.HomeItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        HomePageAdapter.ItemActionListener actionListener = holder.adapter.getItemActionListener();
        if (actionListener != null ) {
            actionListener.onItemOpenClick(holder.getAdapterPosition());
        }
    }

}
