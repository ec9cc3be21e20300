/*
 * Shows each non-null message string from the observed LiveData as a toast on the home screen;
 * null emissions are ignored.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.arch.lifecycle.Observer;

import com.elrinix.app.podcast.utils.AppUtil;

import org.jetbrains.annotations.Nullable;

final class MessageObserver implements Observer<String> {

    final HomePageActivity activity;

    MessageObserver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable String it) {
        if (it != null) {
            AppUtil.showToast(it, activity);
        }
    }

}
