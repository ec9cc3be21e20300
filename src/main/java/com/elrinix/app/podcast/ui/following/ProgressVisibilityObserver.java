package com.elrinix.app.podcast.ui.following;

import android.arch.lifecycle.Observer;
import android.widget.ProgressBar;

import com.elrinix.app.podcast.databinding.FollowingBinding;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

/**
 * Shows the loading bar while loading is true. False and null both hide it.
 */
final class ProgressVisibilityObserver implements Observer<Boolean> {
    final FollowingActivity activity;

    ProgressVisibilityObserver(FollowingActivity followingActivity) {
        this.activity = followingActivity;
    }

    @Override
    public final void onChanged(@Nullable Boolean isLoading) {
        ProgressBar loadingBar = null;
        int gone;
        // areEqual treats a null value as not loading instead of throwing on unboxing.
        if (Intrinsics.areEqual(isLoading, true)) {
            FollowingBinding fb = FollowingActivity.getBinding(this.activity);
            if (fb == null) {
                return;
            }
            loadingBar = fb.loadingBar;
            if (loadingBar == null) {
                return;
            }
            // 0 is View.VISIBLE.
            gone = 0;
            loadingBar.setVisibility(gone);
        } else {
            FollowingBinding fb = FollowingActivity.getBinding(this.activity);
            if (fb == null) {
                return;
            }
            loadingBar = fb.loadingBar;
            if (loadingBar == null) {
                return;
            }
            // 8 is View.GONE, so the hidden bar takes no layout space.
            gone = 8;
            loadingBar.setVisibility(gone);
        }
    }
}
