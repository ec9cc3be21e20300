/*
 * Shows each non-null message delivered to this observer as a toast in the favorites activity; a
 * null value shows nothing.
 */
package com.elrinix.app.podcast.ui.favorite;

import android.arch.lifecycle.Observer;

import com.elrinix.app.podcast.utils.AppUtil;

import org.jetbrains.annotations.Nullable;

final class FavoriteToastObserver implements Observer<String> {
    final FavoriteActivity activity;

    FavoriteToastObserver(FavoriteActivity favoriteActivity) {
        this.activity = favoriteActivity;
    }

    @Override
    public final void onChanged(@Nullable String message) {
        if (message != null) {
            AppUtil.showToast(message, this.activity);
        }
    }
}
