/*
 * Reacts to each new following list from the view model. A non-empty list is given to the adapter
 * and shown; a null or empty list hides the grid and shows the empty hint with the no-data text.
 * Each view access re-reads the activity's binding and adapter, either of which may be null, and a
 * null one simply skips that step.
 */
package com.elrinix.app.podcast.ui.following;

import android.arch.lifecycle.Observer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.databinding.FollowingBinding;
import com.elrinix.app.podcast.model.HomePageItem;

import java.util.ArrayList;

import com.orhanobut.logger.Logger;
import org.jetbrains.annotations.Nullable;

final class FollowingListObserver implements Observer<ArrayList<HomePageItem>> {
    final FollowingActivity activity;


    FollowingListObserver(FollowingActivity followingActivity) {
        this.activity = followingActivity;
    }

    @Override
    public final void onChanged(@Nullable ArrayList<HomePageItem> data) {
        Logger.i("data is changed!");
        // Null and an empty list are handled the same way; a single item is enough to show the
        // grid.
        if (data != null && data.size() > 0) {
            FollowingAdapter adapter = FollowingActivity.getAdapter(this.activity);
            if (adapter != null) {
                adapter.updateData(data);
            }
            // A list hidden by an earlier empty result shows again, and the hint goes.
            FollowingBinding fb = FollowingActivity.getBinding(this.activity);
            if (fb != null) {
                fb.followingList.setVisibility(View.VISIBLE);
                fb.emptyHint.setVisibility(View.GONE);
            }
        } else {
            // The adapter is not updated on this path, so it keeps its previous rows behind the
            // hidden grid.
            FollowingBinding fb = FollowingActivity.getBinding(this.activity);
            if (fb != null) {
                ViewGroup viewGroup = fb.followingList;
                if (viewGroup != null) {
                    viewGroup.setVisibility(View.GONE);
                }
            }

            fb = FollowingActivity.getBinding(this.activity);
            if (fb != null) {
                TextView emptyHint = fb.emptyHint;
                if (emptyHint != null) {
                    emptyHint.setVisibility(View.VISIBLE);
                }
            }

            // Setting the text here makes the hint show the no-data message whatever text the
            // layout gave it.
            fb = FollowingActivity.getBinding(this.activity);
            if (fb != null) {
                TextView emptyHint = fb.emptyHint;
                if (emptyHint != null) {
                    emptyHint.setText(this.activity.getString(R.string.none_data));
                }
            }
        }
    }
}
