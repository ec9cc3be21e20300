/*
 * Confirm handler for the unfollow dialog. It toggles the podcast's follow state, removes the row
 * at the stored position from the view model's list, and gives that list to the adapter. It then
 * posts a change event and shows the empty hint once the adapter holds no rows. The position is
 * the one captured when the dialog opened, so it must still match the list when the user confirms.
 */
package com.elrinix.app.podcast.ui.following;

import android.arch.lifecycle.LiveData;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.databinding.FollowingBinding;
import com.elrinix.app.podcast.event.PodcastEvent;
import com.elrinix.app.podcast.model.HomePageItem;
import com.elrinix.app.podcast.model.Podcast;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

final class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    final FollowingActivity activity;
    final Podcast podcast;
    /**
     * Adapter position of the row when the dialog was opened; it indexes the view model's list
     * directly.
     */
    final int position;

    UnfollowConfirmListener(FollowingActivity activity, Podcast podcast, int position)  {
        this.activity = activity;
        this.podcast = podcast;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FollowingVM vm = FollowingActivity.getViewModel(this.activity);
        if (vm != null) {
            // The podcast captured with the dialog is toggled, not whatever now sits at that
            // position.
            vm.toggleFollow(this.podcast);
        }

        FollowingVM refreshViewModel = FollowingActivity.getViewModel(this.activity);
        if (refreshViewModel != null) {
            LiveData<ArrayList<HomePageItem>> data = refreshViewModel.getData();
            if (data != null) {
                ArrayList<HomePageItem> list = data.getValue();
                if (list != null) {
                    // Because position is an int, remove(int) drops the entry by index, not by
                    // equality: with rows A, B, C and position 1, B goes and C moves to index 1.
                    // The list is edited in place without setValue, so LiveData observers such as
                    // FollowingListObserver are not called, and the adapter is updated by hand
                    // below.
                    list.remove(this.position);
                }
            }
        }
        FollowingAdapter adapter = FollowingActivity.getAdapter(this.activity);
        if (adapter != null) {
            FollowingVM viewModel = FollowingActivity.getViewModel(this.activity);
            ArrayList<HomePageItem> list = null;
            if (viewModel != null) {
                LiveData<ArrayList<HomePageItem>> data = viewModel.getData();
                if (data != null) {
                    list = data.getValue();
                }
            }

            assert list != null;
            // Passing the edited list is how the adapter learns of the removal, since no LiveData
            // update reaches it.
            adapter.updateData(list);
        }

        // Posted after the list and adapter are updated; subscribers to PodcastEvent receive the
        // same podcast object that was toggled.
        EventBus.getDefault().post(new PodcastEvent(this.podcast));

        adapter = FollowingActivity.getAdapter(this.activity);
        if (adapter != null) {
            ArrayList<HomePageItem> items = adapter.getData();
            // The adapter's own data is checked, not the view model's list, so the hint follows
            // what the adapter now holds; a null adapter list leaves the views unchanged.
            if (items != null && items.size() == 0) {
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
                fb = FollowingActivity.getBinding(this.activity);
                if (fb != null) {
                    TextView emptyHint = fb.emptyHint;
                    if (emptyHint != null) {
                        // These three steps mirror the empty branch of FollowingListObserver, so
                        // the screen looks the same whether it emptied after a load or after the
                        // last unfollow.
                        emptyHint.setText(this.activity.getString(R.string.none_data));
                    }
                }
            }
        }
    }
}
