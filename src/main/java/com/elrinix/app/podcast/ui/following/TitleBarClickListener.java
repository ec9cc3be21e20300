/*
 * Title bar handler for the following screen: the left button finishes the activity, and the right
 * button does nothing.
 */
package com.elrinix.app.podcast.ui.following;

import android.view.View;

import com.elrinix.app.podcast.widget.TitleBar;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TitleBarClickListener implements TitleBar.TitleClickListener {
    final FollowingActivity activity;

    @Override
    public void onRightBtnClick(@Nullable View v) {
    }

    TitleBarClickListener(FollowingActivity followingActivity) {
        this.activity = followingActivity;
    }

    @Override
    public void onLeftBtnClick(@NotNull View v) {
        // Throws if the view is null, enforcing the non-null annotation; otherwise the view is not
        // used.
        Intrinsics.checkParameterIsNotNull(v, "v");
        this.activity.finish();
    }
}
