/*
 * Shows each non-null message from the observed LiveData as a toast on the activity, and null
 * shows nothing. Because LiveData gives its latest value to an observer when it becomes active,
 * the last message can show again, for example after the activity is recreated.
 */
package com.elrinix.app.podcast.ui.following;

import android.arch.lifecycle.Observer;

import com.elrinix.app.podcast.utils.AppUtil;

import org.jetbrains.annotations.Nullable;

final class ToastMessageObserver implements Observer<String> {
    final FollowingActivity activity;

    @Override
    public void onChanged(@Nullable String message) {
        if (message != null) {
            AppUtil.showToast(message, this.activity);
        }
    }

    ToastMessageObserver(FollowingActivity followingActivity) {
        this.activity = followingActivity;
    }
}
