package com.elrinix.app.podcast.ui.history;

import android.arch.lifecycle.Observer;
import android.widget.ProgressBar;

import com.elrinix.app.podcast.databinding.HistoryBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Same loading-bar rule as the reset screen: only TRUE shows the bar, while FALSE or null hides
 * it.
 */
final class PlayHistoryProgressObserver<T> implements Observer<Boolean> {
    final PlayHistoryActivity activity;

    PlayHistoryProgressObserver(PlayHistoryActivity playHistoryActivity) {
        this.activity = playHistoryActivity;
    }

    @Override
    public final void onChanged(@Nullable Boolean loading) {
        ProgressBar progressBar;
        int visibility;
        if (Intrinsics.areEqual(loading, Boolean.valueOf(true))) {
            HistoryBinding binding = PlayHistoryActivity.getBinding(this.activity);
            if (binding == null) {
                return;
            }
            progressBar = binding.loadingBar;
            if (progressBar == null) {
                return;
            }
            // 0 is View.VISIBLE and 8 below is View.GONE.
            visibility = 0;
        } else {
            HistoryBinding binding = PlayHistoryActivity.getBinding(this.activity);
            if (binding == null) {
                return;
            }
            progressBar = binding.loadingBar;
            if (progressBar == null) {
                return;
            }
            visibility = 8;
        }
        progressBar.setVisibility(visibility);
    }
}
