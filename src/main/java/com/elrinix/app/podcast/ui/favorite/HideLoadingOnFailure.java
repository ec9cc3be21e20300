package com.elrinix.app.podcast.ui.favorite;

/**
 * Clears the loading flag after a failure.
 */
final class HideLoadingOnFailure<T> implements rx.functions.Action1<Throwable> {
    final FavoriteVM viewModel;

    HideLoadingOnFailure(FavoriteVM favoriteVM) {
        this.viewModel = favoriteVM;
    }

    @Override
    public final void call(Throwable th) {
        this.viewModel.getLoading().setValue(Boolean.valueOf(false));
    }
}
