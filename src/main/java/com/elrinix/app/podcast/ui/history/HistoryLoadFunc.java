/*
 * Rx mapping step that ignores its string input and reads the play history from the view model's
 * episode repository.
 */
package com.elrinix.app.podcast.ui.history;

import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.sync.EpisodeRepository;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import rx.functions.Func1;

final class HistoryLoadFunc implements Func1<String, List<? extends Episode>> {
    final HistoryVM viewModel;

    HistoryLoadFunc(HistoryVM historyVM) {
        this.viewModel = historyVM;
    }

    @Override
    @Nullable
    public final List<Episode> call(String str) {
        EpisodeRepository repository = HistoryVM.getRepository(this.viewModel);
        // A missing repository gives null rather than an empty list, so later steps must handle
        // null.
        return repository != null ? repository.getPlayHistory() : null;
    }
}
