package com.elrinix.app.podcast.ui.newhome;

import rx.functions.Action1;

/**
 * Clears the loading flag only; the throwable is not published to the error LiveData.
 */
final class HomePageErrorAction<T> implements Action1<Throwable> {

    final HomePageVM viewModel;

    HomePageErrorAction(HomePageVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call(Throwable throwable) {
        this.viewModel.getLoading().setValue(false);
    }

}
