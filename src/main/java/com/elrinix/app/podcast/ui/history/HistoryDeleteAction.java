package com.elrinix.app.podcast.ui.history;

import com.elrinix.app.podcast.sync.EpisodeRepository;

import kotlin.Unit;

import rx.functions.Func1;

/**
 * Rx step that runs markUnplayed on the repository, then emits Unit so the chain can continue.
 */
final class HistoryDeleteAction<T, R> implements Func1 {
    final HistoryVM viewModel;
    final String query;

    HistoryDeleteAction(HistoryVM historyVM, String str) {
        this.viewModel = historyVM;
        this.query = str;
    }

    public final void deleteQuery(String str) {
        EpisodeRepository repository = HistoryVM.getRepository(this.viewModel);
        if (repository != null) {
            // Uses the query captured at construction, not the value passed through the stream.
            repository.markUnplayed(this.query);
        }
    }

    @Override
    public Object call(Object obj) {
        deleteQuery((String) obj);
        return Unit.INSTANCE;
    }
}
