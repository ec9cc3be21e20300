/*
 * Shows the activity's loading bar while the view model's loading flag is true and hides it
 * otherwise. If the binding or its bar is not available yet, it does nothing.
 */
package com.elrinix.app.podcast.ui.following;

import android.arch.lifecycle.Observer;
import android.view.View;
import android.widget.ProgressBar;

import com.elrinix.app.podcast.databinding.FollowingBinding;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

final class ProgressVisibilityObserver implements Observer<Boolean> {
    final FollowingActivity activity;

    ProgressVisibilityObserver(FollowingActivity followingActivity) {
        this.activity = followingActivity;
    }

    @Override
    public final void onChanged(@Nullable Boolean isLoading) {
        ProgressBar loadingBar = null;
        int visibility;
        // areEqual treats null as not true, so a null value hides the bar just as false does.
        if (Intrinsics.areEqual(isLoading, true)) {
            FollowingBinding fb = FollowingActivity.getBinding(this.activity);
            // Returning early leaves the bar at its current visibility until the next change is
            // observed.
            if (fb == null) {
                return;
            }
            loadingBar = fb.loadingBar;
            if (loadingBar == null) {
                return;
            }
            visibility = View.VISIBLE;
            loadingBar.setVisibility(visibility);
        } else {
            FollowingBinding fb = FollowingActivity.getBinding(this.activity);
            if (fb == null) {
                return;
            }
            loadingBar = fb.loadingBar;
            if (loadingBar == null) {
                return;
            }
            // GONE, not INVISIBLE, so the hidden bar takes no layout space.
            visibility = View.GONE;
            loadingBar.setVisibility(visibility);
        }
    }
}
