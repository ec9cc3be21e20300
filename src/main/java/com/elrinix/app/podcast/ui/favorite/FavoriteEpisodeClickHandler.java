/*
 * Handles a tap on a favorite episode by showing the activity's loading bar and asking the adapter
 * to load the episode's podcast and start playback. The progress callback passed along hides the
 * bar again when loading ends.
 */
package com.elrinix.app.podcast.ui.favorite;

import android.view.View;

import com.elrinix.app.podcast.databinding.FavoriteBinding;
import com.elrinix.app.podcast.model.Episode;

import org.jetbrains.annotations.NotNull;

public final class FavoriteEpisodeClickHandler implements FavoriteAdapter.FavoriteEpisodeClickCallback {
    final FavoriteActivity activity;

    FavoriteEpisodeClickHandler(FavoriteActivity favoriteActivity) {
        this.activity = favoriteActivity;
    }

    @Override
    public void onEpisodeClick(@NotNull Episode episode) {
        FavoriteBinding binding = FavoriteActivity.getBinding(this.activity);
        // The binding and the bar are both null-checked; if either is missing, the load still
        // starts without a visible bar.
        if (!(binding == null || binding.loadingBar == null)) {
            binding.loadingBar.setVisibility(View.VISIBLE);
        }
        FavoriteAdapter adapter = FavoriteActivity.getAdapter(this.activity);
        if (adapter != null) {
            adapter.loadPodcastAndPlay(episode.getId(), episode.getPodcast_id(), episode.getPodcast_id_tag(), new FavoriteEpisodeProgressCallback(this));
        }
    }
}
