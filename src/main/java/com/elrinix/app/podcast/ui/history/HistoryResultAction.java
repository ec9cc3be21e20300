package com.elrinix.app.podcast.ui.history;

import com.elrinix.app.podcast.model.Episode;
import com.orhanobut.logger.Logger;

import java.util.List;

import rx.functions.Action1;

/**
 * Publishes the loaded history and always clears loading first.
 */
final class HistoryResultAction<T> implements Action1<List<? extends Episode>> {
    final HistoryVM viewModel;

    HistoryResultAction(HistoryVM history_vm) {
        this.viewModel = history_vm;
    }

    @Override
    public final void call(List<? extends Episode> history) {
        this.viewModel.getLoading().setValue(Boolean.valueOf(false));
        // A null result keeps the previous list unchanged.
        if (history != null) {
            this.viewModel.getHistoryList().setValue(history);
            Logger.i("history result = %s", history);
            Logger.i("history size = %d", Integer.valueOf(history.size()));
        }
    }
}
