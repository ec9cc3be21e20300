/*
 * Rx mapping step that ignores its string input and loads the liked episodes from the view model's
 * repository, yielding null when no repository is available.
 */
package com.elrinix.app.podcast.ui.favorite;

import com.elrinix.app.podcast.data.LikedEpisodeRepository;
import com.elrinix.app.podcast.model.Episode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import rx.functions.Func1;

final class FetchFavoritesFunc implements Func1<String, List<? extends Episode>> {
    final FavoriteVM viewModel;

    FetchFavoritesFunc(FavoriteVM favoriteVM) {
        this.viewModel = favoriteVM;
    }

    @Override
    @Nullable
    public final List<Episode> call(String str) {
        LikedEpisodeRepository repository = FavoriteVM.getRepository(this.viewModel);
        return repository != null ? repository.getLikedEpisodes() : null;
    }
}
