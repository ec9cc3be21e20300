/*
 * Hides the favorites loading bar once the adapter reports that loading has finished, reaching the
 * activity through the click handler that created this callback.
 */
package com.elrinix.app.podcast.ui.favorite;

import android.view.View;
import android.widget.ProgressBar;

import com.elrinix.app.podcast.databinding.FavoriteBinding;

public final class FavoriteEpisodeProgressCallback implements FavoriteAdapter.FavoriteHideProgressListener {
    final FavoriteEpisodeClickHandler handler;

    FavoriteEpisodeProgressCallback(FavoriteEpisodeClickHandler favoriteEpisodeClickHandler) {
        this.handler = favoriteEpisodeClickHandler;
    }

    @Override
    public void hideProgress() {
        // The binding is fetched at call time rather than captured, and a null binding or bar
        // simply leaves nothing to hide.
        FavoriteBinding binding = FavoriteActivity.getBinding(this.handler.activity);
        if (binding != null) {
            ProgressBar progressBar = binding.loadingBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
