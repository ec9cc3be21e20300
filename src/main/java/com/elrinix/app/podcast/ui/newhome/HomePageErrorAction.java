package com.elrinix.app.podcast.ui.newhome;

import rx.functions.Action1;

/**
 * Clears the loading flag and publishes the throwable's message to the error LiveData.
 */
final class HomePageErrorAction implements Action1<Throwable> {

    final HomePageVM viewModel;

    HomePageErrorAction(HomePageVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call(Throwable throwable) {
        this.viewModel.getLoading().setValue(false);
        this.viewModel.getError().setValue(throwable.getMessage());
    }

}
