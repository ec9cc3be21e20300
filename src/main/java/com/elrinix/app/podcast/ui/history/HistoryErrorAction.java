/*
 * Rx error callback that clears the history loading flag, so the progress bar stops after a
 * failure.
 */
package com.elrinix.app.podcast.ui.history;

import rx.functions.Action1;

final class HistoryErrorAction implements Action1<Throwable> {
    final HistoryVM viewModel;

    HistoryErrorAction(HistoryVM historyVM) {
        this.viewModel = historyVM;
    }

    @Override
    public final void call(Throwable th) {
        this.viewModel.getLoading().setValue(false);
    }
}
