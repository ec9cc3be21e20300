/*
 * Reacts to the view id of a drawer menu entry by opening the matching screen for favorites,
 * followed podcasts, play history or settings, then closes the drawer from the start edge. The
 * close button id starts no screen, and an unknown or null id also just closes the drawer.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.databinding.HomePageBinding;
import com.elrinix.app.podcast.ui.favorite.FavoriteActivity;
import com.elrinix.app.podcast.ui.following.FollowingActivity;
import com.elrinix.app.podcast.ui.history.PlayHistoryActivity;
import com.elrinix.app.podcast.ui.personalcenter.SettingsActivity;

import org.jetbrains.annotations.Nullable;

final class DrawerMenuObserver implements Observer<Integer> {

    final HomePageActivity activity;

    DrawerMenuObserver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Integer it) {
        // Ids are tested in turn through nested checks, and each null test comes first so the
        // unboxed comparison never runs on a null Integer.
        if (it == null || it != R.id.iv_drawer_close) {
            if (it == null || it != R.id.like_menu) {
                if (it == null || it != R.id.playhistory_menu) {
                    if (it == null || it != R.id.following_menu) {
                        if (it != null && it == R.id.settings_menu) {
                            activity.startActivity(new Intent(activity, SettingsActivity.class));
                        }
                    } else {
                        activity.startActivity(new Intent(activity, FollowingActivity.class));
                    }
                } else {
                    activity.startActivity(new Intent(activity, PlayHistoryActivity.class));
                }
            } else {
                activity.startActivity(new Intent(activity, FavoriteActivity.class));
            }
        }
        // Runs for every emitted id, whichever branch was taken, so the drawer also closes after a
        // screen is launched.
        HomePageBinding binding = HomePageActivity.getBinding(activity);
        if (binding != null) {
            DrawerLayout drawerLayout = binding.drawerLayout;
            if (drawerLayout != null) {
                drawerLayout.closeDrawer(Gravity.START);
            }
        }
    }

}
