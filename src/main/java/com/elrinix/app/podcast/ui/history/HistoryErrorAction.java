package com.elrinix.app.podcast.ui.history;

import rx.functions.Action1;

/**
 * Error path for the history load; it only clears the loading flag.
 */
final class HistoryErrorAction<T> implements Action1<Throwable> {
    final HistoryVM viewModel;

    HistoryErrorAction(HistoryVM history_vm) {
        this.viewModel = history_vm;
    }

    @Override
    public final void call(Throwable th) {
        this.viewModel.getLoading().setValue(Boolean.valueOf(false));
    }
}
