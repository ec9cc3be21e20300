/*
 * Shows each non-null toast message from the history view model on the activity; null updates are
 * skipped.
 */
package com.elrinix.app.podcast.ui.history;

import android.arch.lifecycle.Observer;

import com.elrinix.app.podcast.utils.AppUtil;

import org.jetbrains.annotations.Nullable;

final class PlayHistoryToastObserver implements Observer<String> {
    final PlayHistoryActivity activity;

    PlayHistoryToastObserver(PlayHistoryActivity playHistoryActivity) {
        this.activity = playHistoryActivity;
    }

    @Override
    public final void onChanged(@Nullable String toast) {
        if (toast != null) {
            AppUtil.showToast(toast, this.activity);
        }
    }
}
