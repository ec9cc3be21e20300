package com.elrinix.app.podcast.ui.favorite;

/**
 * Clears the loading flag on error so the bar does not stay on.
 */
final class HideLoadingOnError<T> implements rx.functions.Action1<Throwable> {
    final FavoriteVM viewModel;

    HideLoadingOnError(FavoriteVM favoriteVM) {
        this.viewModel = favoriteVM;
    }

    @Override
    public final void call(Throwable th) {
        this.viewModel.getLoading().setValue(Boolean.valueOf(false));
    }
}
