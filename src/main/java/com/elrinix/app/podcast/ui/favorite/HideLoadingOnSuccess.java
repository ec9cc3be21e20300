/*
 * Success handler for steps that emit Unit; it only clears the view model's loading flag and
 * ignores the emitted value.
 */
package com.elrinix.app.podcast.ui.favorite;

import kotlin.Unit;

import rx.functions.Action1;

final class HideLoadingOnSuccess implements Action1<Unit> {
    final FavoriteVM viewModel;

    HideLoadingOnSuccess(FavoriteVM favoriteVM) {
        this.viewModel = favoriteVM;
    }

    @Override
    public final void call(Unit unit) {
        this.viewModel.getLoading().setValue(false);
    }
}
