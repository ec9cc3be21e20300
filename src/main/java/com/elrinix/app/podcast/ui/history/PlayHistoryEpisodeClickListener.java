/*
 * Handles a tap on an episode in the play history. It shows the activity's loading bar, then asks
 * the adapter to load the episode's podcast and start playback. It passes a callback so the
 * adapter can hide the bar again when it is done. Any missing binding or adapter skips that step
 * without failing.
 */
package com.elrinix.app.podcast.ui.history;

import android.view.View;
import android.widget.ProgressBar;

import com.elrinix.app.podcast.databinding.HistoryBinding;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.ui.favorite.FavoriteAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PlayHistoryEpisodeClickListener implements FavoriteAdapter.FavoriteEpisodeClickCallback {
    final PlayHistoryActivity activity;

    PlayHistoryEpisodeClickListener(PlayHistoryActivity playHistoryActivity) {
        this.activity = playHistoryActivity;
    }

    @Override
    public void onEpisodeClick(@NotNull Episode episode) {
        Intrinsics.checkParameterIsNotNull(episode, "episode");
        // Starting from null lets a missing binding skip the show step.
        ProgressBar progressBar = null;
        HistoryBinding binding = PlayHistoryActivity.getBinding(this.activity);
        if (binding != null) {
            progressBar = binding.loadingBar;
        }
        if (progressBar != null) {
            // The hide listener passed below turns it back off.
            progressBar.setVisibility(View.VISIBLE);
        }
        // If the adapter is missing, the bar shown above stays visible, because nothing will call
        // the hide listener.
        FavoriteAdapter adapter = PlayHistoryActivity.getAdapter(this.activity);
        if (adapter != null) {
            String id = episode.getId();
            // Each of the three ids is checked in turn, so a null id fails fast before any loading
            // begins.
            Intrinsics.checkExpressionValueIsNotNull(id, "episode.id");
            String podcastId = episode.getPodcast_id();
            Intrinsics.checkExpressionValueIsNotNull(podcastId, "episode.podcast_id");
            String idTag = episode.getPodcast_id_tag();
            Intrinsics.checkExpressionValueIsNotNull(idTag, "episode.podcast_id_tag");
            // The new listener keeps a reference to this click listener, so it can reach the
            // activity when it runs later.
            adapter.loadPodcastAndPlay(id, podcastId, idTag, new PlayHistoryHideProgressListener(this));
        }
    }
}
