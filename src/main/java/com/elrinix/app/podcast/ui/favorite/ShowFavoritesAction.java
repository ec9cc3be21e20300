/*
 * Success handler for the favorites query: clears the loading flag first, then publishes the list
 * to the view model's favorite episodes and logs it.
 */
package com.elrinix.app.podcast.ui.favorite;

import com.elrinix.app.podcast.model.Episode;
import com.orhanobut.logger.Logger;

import java.util.List;

import rx.functions.Action1;

final class ShowFavoritesAction implements Action1<List<? extends Episode>> {
    final FavoriteVM viewModel;

    ShowFavoritesAction(FavoriteVM favoriteVM) {
        this.viewModel = favoriteVM;
    }

    @Override
    public final void call(List<? extends Episode> list) {
        this.viewModel.getLoading().setValue(false);
        // A null list still ends loading but leaves the published episodes unchanged.
        if (list != null) {
            this.viewModel.getFavoriteEpisodes().setValue(list);
            Logger.i("favorite result = %s", list);
            Logger.i("favorite size = %d", list.size());
        }
    }
}
