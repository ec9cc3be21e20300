/*
 * Handles the two home page title bar buttons: the left one opens the navigation drawer from the
 * start edge, and the right one starts the episode search screen.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.elrinix.app.podcast.databinding.HomePageBinding;
import com.elrinix.app.podcast.ui.search.EpisodeSearchActivity;
import com.elrinix.app.podcast.widget.TitleBar;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class HomeTitleClickListener implements TitleBar.TitleClickListener {

    final HomePageActivity activity;

    HomeTitleClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftBtnClick(@NotNull View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        // Each step is null-checked, so a missing binding or drawer makes the tap do nothing.
        HomePageBinding binding = HomePageActivity.getBinding(activity);
        if (binding != null) {
            DrawerLayout drawerLayout = binding.drawerLayout;
            if (drawerLayout != null) {
                drawerLayout.openDrawer(Gravity.START);
            }
        }
    }

    @Override
    public void onRightBtnClick(@NotNull View v) {
        // The view must be non-null or the check throws; the view is not otherwise used.
        Intrinsics.checkParameterIsNotNull(v, "v");
        activity.startActivity(new Intent(activity, EpisodeSearchActivity.class));
    }

}
