package com.elrinix.app.podcast.ui.favorite;

import com.elrinix.app.podcast.data.LikedEpisodeRepository;

/**
 * Stream step that unlikes an episode and returns Unit.
 */
final class FavoriteLoadAction<T, R> implements rx.functions.Func1 {
    final String episodeId;
    final FavoriteVM viewModel;

    FavoriteLoadAction(FavoriteVM favoriteVM, String str) {
        this.viewModel = favoriteVM;
        this.episodeId = str;
    }

    public final void unlikeEpisode(String str) {
        LikedEpisodeRepository repository = FavoriteVM.getRepository(this.viewModel);
        if (repository != null) {
            // Uses the id given to the constructor, not the argument passed to the call.
            repository.unlikeEpisode(this.episodeId);
        }
    }

    @Override
    public Object call(Object obj) {
        unlikeEpisode((String) obj);
        return kotlin.Unit.INSTANCE;
    }
}
