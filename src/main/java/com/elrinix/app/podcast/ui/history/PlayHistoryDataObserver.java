/*
 * Reacts to changes in the play-history list. An empty or missing list switches the activity to
 * its empty view. Otherwise the list goes to the shared episode adapter.
 */
package com.elrinix.app.podcast.ui.history;

import android.arch.lifecycle.Observer;

import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.ui.favorite.FavoriteAdapter;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.jetbrains.annotations.Nullable;

final class PlayHistoryDataObserver implements Observer<List<? extends Episode>> {
    final PlayHistoryActivity activity;

    PlayHistoryDataObserver(PlayHistoryActivity playHistoryActivity) {
        this.activity = playHistoryActivity;
    }

    @Override
    public final void onChanged(@Nullable List<? extends Episode> episodes) {
        Logger.i("data is changed!");
        // Null and empty are handled the same way, and the adapter keeps its previous rows in that
        // case.
        if (episodes == null || episodes.isEmpty()) {
            PlayHistoryActivity.showEmptyView(this.activity);
            return;
        }
        FavoriteAdapter adapter = PlayHistoryActivity.getAdapter(this.activity);
        if (adapter != null) {
            adapter.updateData(episodes);
        }
    }
}
