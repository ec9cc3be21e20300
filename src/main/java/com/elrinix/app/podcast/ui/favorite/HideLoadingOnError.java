/*
 * Error handler that clears the view model's loading flag; the throwable itself is never examined.
 */
package com.elrinix.app.podcast.ui.favorite;

import rx.functions.Action1;

final class HideLoadingOnError implements Action1<Throwable> {
    final FavoriteVM viewModel;

    HideLoadingOnError(FavoriteVM favoriteVM) {
        this.viewModel = favoriteVM;
    }

    @Override
    public final void call(Throwable th) {
        this.viewModel.getLoading().setValue(false);
    }
}
