package com.elrinix.app.podcast.ui.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Passes the tapped row's episode to the adapter's click callback.
 */
final class FavoriteItemClickListener implements View.OnClickListener {
    final FavoriteAdapter.FavoriteViewHolder holder;

    FavoriteItemClickListener(FavoriteAdapter.FavoriteViewHolder favoriteViewHolder) {
        this.holder = favoriteViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FavoriteAdapter.FavoriteEpisodeClickCallback callback = this.holder.adapter.getEpisodeClickCallback();
        // The position is read at click time, so it follows rows that moved after binding; a row
        // being removed has none (-1), and its tap is dropped.
        if (callback != null && this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            callback.onEpisodeClick(this.holder.adapter.getData().get(this.holder.getAdapterPosition()));
        }
    }
}
