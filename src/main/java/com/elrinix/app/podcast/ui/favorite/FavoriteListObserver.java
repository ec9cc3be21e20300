/*
 * Reacts to changes in the favorite episode list by handing any non-empty list to the activity's
 * adapter.
 */
package com.elrinix.app.podcast.ui.favorite;

import android.arch.lifecycle.Observer;

import com.elrinix.app.podcast.model.Episode;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.jetbrains.annotations.Nullable;

final class FavoriteListObserver implements Observer<List<? extends Episode>> {
    final FavoriteActivity activity;

    FavoriteListObserver(FavoriteActivity favoriteActivity) {
        this.activity = favoriteActivity;
    }

    @Override
    public final void onChanged(@Nullable List<? extends Episode> list) {
        Logger.i("data is changed!");
        // Null and empty lists both go to the activity's empty-list handling and return early, so
        // updateData never receives an empty list.
        if (list == null || list.isEmpty()) {
            FavoriteActivity.handleEmptyList(this.activity);
            return;
        }
        FavoriteAdapter adapter = FavoriteActivity.getAdapter(this.activity);
        if (adapter != null) {
            adapter.updateData(list);
        }
    }
}
