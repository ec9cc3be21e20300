/*
 * Title bar handler for the favorites screen: the left button closes the activity with a slide-out
 * exit animation, and the right button does nothing.
 */
package com.elrinix.app.podcast.ui.favorite;

import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.widget.TitleBar;

import org.jetbrains.annotations.NotNull;

public final class FavoriteTitleBarListener implements TitleBar.TitleClickListener {
    final FavoriteActivity activity;

    FavoriteTitleBarListener(FavoriteActivity favoriteActivity) {
        this.activity = favoriteActivity;
    }

    @Override
    public void onLeftBtnClick(@NotNull View view) {
        this.activity.finish();
        // Called right after finish() so that this pair of animations replaces the default exit
        // transition.
        this.activity.overridePendingTransition(R.anim.fade_forward, R.anim.slide_out_right);
    }

    @Override
    public void onRightBtnClick(@NotNull View view) {
    }
}
