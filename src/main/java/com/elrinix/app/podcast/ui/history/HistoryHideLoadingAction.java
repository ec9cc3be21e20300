/*
 * Rx success step that clears the history loading flag once the preceding Unit-emitting operation
 * finishes.
 */
package com.elrinix.app.podcast.ui.history;

import kotlin.Unit;

import rx.functions.Action1;

final class HistoryHideLoadingAction implements Action1<Unit> {
    final HistoryVM viewModel;

    HistoryHideLoadingAction(HistoryVM historyVM) {
        this.viewModel = historyVM;
    }

    @Override
    public final void call(Unit it) {
        this.viewModel.getLoading().setValue(false);
    }
}
