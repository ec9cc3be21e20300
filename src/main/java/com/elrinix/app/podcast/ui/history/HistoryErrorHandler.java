/*
 * Error callback that ends the history loading state; the throwable is ignored and not logged.
 */
package com.elrinix.app.podcast.ui.history;

import rx.functions.Action1;

final class HistoryErrorHandler implements Action1<Throwable> {
    final HistoryVM viewModel;

    HistoryErrorHandler(HistoryVM historyVM) {
        this.viewModel = historyVM;
    }

    @Override
    public final void call(Throwable th) {
        this.viewModel.getLoading().setValue(false);
    }
}
