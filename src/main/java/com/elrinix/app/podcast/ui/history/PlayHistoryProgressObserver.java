/*
 * Mirrors the history view model's loading flag onto the activity's loading bar. Only true shows
 * the bar; false or null hides it. It returns early if the binding or bar is not available.
 */
package com.elrinix.app.podcast.ui.history;

import android.arch.lifecycle.Observer;
import android.view.View;
import android.widget.ProgressBar;

import com.elrinix.app.podcast.databinding.HistoryBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

final class PlayHistoryProgressObserver implements Observer<Boolean> {
    final PlayHistoryActivity activity;

    PlayHistoryProgressObserver(PlayHistoryActivity playHistoryActivity) {
        this.activity = playHistoryActivity;
    }

    @Override
    public final void onChanged(@Nullable Boolean loading) {
        ProgressBar progressBar;
        int visibility;
        // A null-safe comparison, so a null flag is treated as not loading.
        if (Intrinsics.areEqual(loading, Boolean.TRUE)) {
            HistoryBinding binding = PlayHistoryActivity.getBinding(this.activity);
            // A missing binding drops this update entirely; it is not retried.
            if (binding == null) {
                return;
            }
            progressBar = binding.loadingBar;
            if (progressBar == null) {
                return;
            }
            visibility = View.VISIBLE;
        } else {
            HistoryBinding binding = PlayHistoryActivity.getBinding(this.activity);
            if (binding == null) {
                return;
            }
            progressBar = binding.loadingBar;
            if (progressBar == null) {
                return;
            }
            // GONE also frees the bar's layout space.
            visibility = View.GONE;
        }
        progressBar.setVisibility(visibility);
    }
}
