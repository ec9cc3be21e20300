/*
 * Handles taps from the following list for the activity. A row tap opens that podcast's page, and
 * a follow-button tap either follows at once or asks for confirmation before unfollowing. Both
 * look the row up by index in the view model's current list, so the adapter's positions must match
 * that list's order.
 */
package com.elrinix.app.podcast.ui.following;

import android.arch.lifecycle.LiveData;

import com.elrinix.app.podcast.event.PodcastEvent;
import com.elrinix.app.podcast.model.HomePageItem;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.ui.home.PodcastActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class FollowingItemListener implements FollowingAdapter.ItemActionListener {

    final FollowingActivity activity;

    FollowingItemListener(FollowingActivity followingActivity) {
        this.activity = followingActivity;
    }

    @Override
    public void onItemClick(int index) {
        FollowingVM vm = FollowingActivity.getViewModel(this.activity);
        LiveData<ArrayList<HomePageItem>> data = vm != null ? vm.getData() : null;
        ArrayList<HomePageItem> value = data != null ? data.getValue() : null;
        // The index is the adapter position passed by the click listeners and is used directly on
        // the list held in the LiveData.
        HomePageItem item = value.get(index);
        assert item != null;
        Podcast podcast = item.getPodcast();
        // The podcast's id and id_tag are passed on; an item without a podcast passes null for
        // both.
        PodcastActivity.start(this.activity,
                podcast != null ? podcast.getId() : null,
                podcast != null ? podcast.getId_tag() : null);
    }

    @Override
    public void onFollowClick(int index) {
        FollowingVM vm = FollowingActivity.getViewModel(this.activity);
        LiveData<ArrayList<HomePageItem>> data = vm != null ? vm.getData() : null;
        ArrayList<HomePageItem> value = data != null ? data.getValue() : null;
        HomePageItem item = value.get(index);

        assert item != null;
        // An is_follow of 0 takes the follow path with no prompt; any other value leads to the
        // unfollow confirmation.
        if (item.getPodcast() != null && item.getPodcast().getIs_follow() == 0) {
            FollowingVM followViewModel = FollowingActivity.getViewModel(this.activity);
            if (followViewModel != null) {
                followViewModel.toggleFollow(item.getPodcast());
            }
            FollowingAdapter adapter = FollowingActivity.getAdapter(this.activity);
            if (adapter != null) {
                // Only this row is rebound, so its button can show the state after toggleFollow
                // without redrawing the whole list.
                adapter.notifyItemChanged(index);
            }
            Podcast podcast = item.getPodcast();
            assert podcast != null;
            // Posting on the default bus lets any subscriber to PodcastEvent learn that this
            // podcast's follow state changed.
            EventBus.getDefault().post(new PodcastEvent(podcast));
        } else {
            Podcast podcast = item.getPodcast();
            assert podcast != null;
            // The index goes along with the podcast; the confirm handler in
            // UnfollowConfirmListener removes the list entry at that position.
            this.activity.showUnfollowDialog(podcast, index);
        }
    }
}
