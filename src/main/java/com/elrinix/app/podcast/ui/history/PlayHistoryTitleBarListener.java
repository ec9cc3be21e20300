/*
 * Title bar actions for the play-history screen. The left button closes the activity with a custom
 * exit animation. The right button does nothing.
 */
package com.elrinix.app.podcast.ui.history;

import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.widget.TitleBar;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PlayHistoryTitleBarListener implements TitleBar.TitleClickListener {
    final PlayHistoryActivity activity;

    PlayHistoryTitleBarListener(PlayHistoryActivity playHistoryActivity) {
        this.activity = playHistoryActivity;
    }

    @Override
    public void onLeftBtnClick(@NotNull View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        this.activity.finish();
        // The transition must follow finish() to replace the default exit animation.
        this.activity.overridePendingTransition(R.anim.fade_forward, R.anim.slide_out_right);
    }

    @Override
    public void onRightBtnClick(@NotNull View v) {
        // The null check is the only effect of a right-button tap.
        Intrinsics.checkParameterIsNotNull(v, "v");
    }
}
