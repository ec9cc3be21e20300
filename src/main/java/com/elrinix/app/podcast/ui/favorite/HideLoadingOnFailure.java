/*
 * Failure handler that only clears the view model's loading flag, ignoring the throwable it is
 * given.
 */
package com.elrinix.app.podcast.ui.favorite;

import rx.functions.Action1;

final class HideLoadingOnFailure implements Action1<Throwable> {
    final FavoriteVM viewModel;

    HideLoadingOnFailure(FavoriteVM favoriteVM) {
        this.viewModel = favoriteVM;
    }

    @Override
    public final void call(Throwable th) {
        this.viewModel.getLoading().setValue(false);
    }
}
