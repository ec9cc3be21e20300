/*
 * Keeps the loading bar in step with the view model's loading flag, showing it only when the flag
 * is true and hiding it for false and for null.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.arch.lifecycle.Observer;
import android.view.View;
import android.widget.ProgressBar;

import com.elrinix.app.podcast.databinding.HomePageBinding;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

final class LoadingObserver implements Observer<Boolean> {

    final HomePageActivity activity;

    LoadingObserver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Boolean loading) {
        // Comparing through areEqual handles a null Boolean without unboxing, so null falls into
        // the hide branch.
        if (Intrinsics.areEqual(loading, true)) {
            HomePageBinding binding = HomePageActivity.getBinding(activity);
            if (binding != null) {
                ProgressBar progressBar = binding.loadingBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Both branches null-check the binding and the bar, so an emission while either is
            // missing does nothing instead of failing.
            HomePageBinding binding = HomePageActivity.getBinding(activity);
            if (binding != null) {
                ProgressBar progressBar = binding.loadingBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

}
