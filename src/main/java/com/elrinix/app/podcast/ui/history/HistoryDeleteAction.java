/*
 * Rx mapping step that marks one fixed episode as unplayed in the episode repository and emits
 * Unit so the next step can follow. With no repository, nothing is marked, but Unit is still
 * emitted.
 */
package com.elrinix.app.podcast.ui.history;

import com.elrinix.app.podcast.sync.EpisodeRepository;

import kotlin.Unit;

import rx.functions.Func1;

final class HistoryDeleteAction implements Func1<String, Unit> {
    final HistoryVM viewModel;
    final String episodeId;

    HistoryDeleteAction(HistoryVM historyVM, String episodeId) {
        this.viewModel = historyVM;
        this.episodeId = episodeId;
    }

    public final void markUnplayed(String str) {
        EpisodeRepository repository = HistoryVM.getRepository(this.viewModel);
        if (repository != null) {
            // Uses the episode id given at construction, not the value passed through the stream.
            repository.markUnplayed(this.episodeId);
        }
    }

    @Override
    public Unit call(String str) {
        // The stream value is passed along but not used when marking.
        markUnplayed(str);
        return Unit.INSTANCE;
    }
}
