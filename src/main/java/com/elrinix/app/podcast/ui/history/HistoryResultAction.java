/*
 * Receives the loaded play history, stops the loading indicator and publishes the list to the view
 * model. A null result leaves the list unchanged.
 */
package com.elrinix.app.podcast.ui.history;

import com.elrinix.app.podcast.model.Episode;
import com.orhanobut.logger.Logger;

import java.util.List;

import rx.functions.Action1;

final class HistoryResultAction implements Action1<List<? extends Episode>> {
    final HistoryVM viewModel;

    HistoryResultAction(HistoryVM historyVM) {
        this.viewModel = historyVM;
    }

    @Override
    public final void call(List<? extends Episode> history) {
        // The flag is cleared before the null check, so the spinner stops even when no list
        // arrives.
        this.viewModel.getLoading().setValue(false);
        if (history != null) {
            this.viewModel.getHistoryList().setValue(history);
            Logger.i("history result = %s", history);
            Logger.i("history size = %d", history.size());
        }
    }
}
