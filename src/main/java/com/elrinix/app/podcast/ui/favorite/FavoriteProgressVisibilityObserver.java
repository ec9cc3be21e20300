/*
 * Mirrors the loading flag onto the favorites loading bar: true shows it, while false or null hide
 * it.
 */
package com.elrinix.app.podcast.ui.favorite;

import android.arch.lifecycle.Observer;
import android.view.View;

import com.elrinix.app.podcast.databinding.FavoriteBinding;

import org.jetbrains.annotations.Nullable;

final class FavoriteProgressVisibilityObserver implements Observer<Boolean> {
    final FavoriteActivity activity;

    FavoriteProgressVisibilityObserver(FavoriteActivity favoriteActivity) {
        this.activity = favoriteActivity;
    }

    @Override
    public final void onChanged(@Nullable Boolean loading) {
        // Boolean.TRUE.equals treats null as not loading, so a null value hides the bar instead of
        // throwing on unboxing.
        if (Boolean.TRUE.equals(loading)) {
            FavoriteBinding binding = FavoriteActivity.getBinding(this.activity);
            if (binding == null) {
                return;
            }
            if (binding.loadingBar != null) {
                binding.loadingBar.setVisibility(View.VISIBLE);
                return;
            } else {
                return;
            }
        }
        // Each branch fetches the binding afresh and does nothing when the binding or its bar is
        // null.
        FavoriteBinding binding = FavoriteActivity.getBinding(this.activity);
        if (binding == null) {
            return;
        }
        if (binding.loadingBar != null) {
            binding.loadingBar.setVisibility(View.GONE);
        }
    }
}
