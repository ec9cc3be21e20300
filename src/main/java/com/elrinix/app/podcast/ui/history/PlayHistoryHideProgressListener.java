/*
 * Callback the adapter runs when podcast loading ends, hiding the history screen's loading bar.
 */
package com.elrinix.app.podcast.ui.history;

import android.view.View;
import android.widget.ProgressBar;

import com.elrinix.app.podcast.databinding.HistoryBinding;
import com.elrinix.app.podcast.ui.favorite.FavoriteAdapter;

public final class PlayHistoryHideProgressListener implements FavoriteAdapter.FavoriteHideProgressListener {
    final PlayHistoryEpisodeClickListener parent;

    PlayHistoryHideProgressListener(PlayHistoryEpisodeClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override
    public void hideProgress() {
        // The activity is reached through the click listener that created this callback. A missing
        // binding or bar makes the call do nothing.
        HistoryBinding binding = PlayHistoryActivity.getBinding(this.parent.activity);
        if (binding != null) {
            ProgressBar progressBar = binding.loadingBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
