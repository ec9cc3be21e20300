package com.elrinix.app.podcast.ui.favorite;

import kotlin.Unit;

/**
 * Clears the loading flag after the work finishes.
 */
final class HideLoadingOnSuccess<T> implements rx.functions.Action1<Unit> {
    final FavoriteVM viewModel;

    HideLoadingOnSuccess(FavoriteVM favoriteVM) {
        this.viewModel = favoriteVM;
    }

    @Override
    public final void call(Unit unit) {
        this.viewModel.getLoading().setValue(Boolean.valueOf(false));
    }
}
