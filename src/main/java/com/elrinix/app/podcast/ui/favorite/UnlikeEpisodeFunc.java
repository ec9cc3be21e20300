/*
 * Rx step that ignores its string input, removes the episode captured at construction from the
 * liked set, and emits Unit so that a Unit-typed success action can follow.
 */
package com.elrinix.app.podcast.ui.favorite;

import com.elrinix.app.podcast.data.LikedEpisodeRepository;

import kotlin.Unit;

import rx.functions.Func1;

final class UnlikeEpisodeFunc implements Func1<String, Unit> {
    final String episodeId;
    final FavoriteVM viewModel;

    UnlikeEpisodeFunc(FavoriteVM favoriteVM, String episodeId) {
        this.viewModel = favoriteVM;
        this.episodeId = episodeId;
    }

    public final void unlikeEpisode(String str) {
        LikedEpisodeRepository repository = FavoriteVM.getRepository(this.viewModel);
        // With no repository nothing is removed, yet call still returns Unit, so downstream steps
        // see a success.
        if (repository != null) {
            repository.unlikeEpisode(this.episodeId);
        }
    }

    @Override
    public Unit call(String str) {
        unlikeEpisode(str);
        return Unit.INSTANCE;
    }
}
