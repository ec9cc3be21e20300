/*
 * Handles taps on home page rows by looking up the tapped item, by adapter position, in the view
 * model's current item list. Opening a row starts the podcast screen with the podcast's id and id
 * tag. The follow button follows a podcast whose getIs_follow value is 0 at once and redraws that
 * row; for any other value it shows a confirmation dialog instead.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.arch.lifecycle.LiveData;
import android.support.v7.widget.RecyclerView;

import com.elrinix.app.podcast.model.HomePageItem;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.ui.home.PodcastActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HomeItemClickListener implements HomePageAdapter.ItemActionListener {

    final HomePageActivity activity;

    HomeItemClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemOpenClick(int pos) {
        HomePageVM vm = HomePageActivity.getViewModel(activity);
        LiveData<ArrayList<HomePageItem>> liveData = vm != null ? vm.getHomeItems() : null;
        ArrayList<HomePageItem> data = liveData != null ? liveData.getValue() : null;
        // The item list must already be loaded; when it is null a NullPointerException is thrown.
        if (data == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Podcast podcast = data.get(pos).getPodcast();
        // An item without a podcast passes a null id and a null tag to the podcast screen.
        PodcastActivity.start(activity, podcast != null ? podcast.getId() : null, podcast != null ? podcast.getId_tag() : null );
    }

    @Override
    public void onFollowClick(int pos) {
        HomePageVM vm = HomePageActivity.getViewModel(activity);
        LiveData<ArrayList<HomePageItem>> liveData = vm != null ? vm.getHomeItems() : null;
        ArrayList<HomePageItem> data = liveData != null ? liveData.getValue() : null;
        if (data == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        HomePageItem item = data.get(pos);
        if (item.getPodcast() != null && item.getPodcast().getIs_follow() == 0) {
            HomePageVM vm2 = HomePageActivity.getViewModel(activity);
            if (vm2 != null) {
                vm2.followPodcast(item.getPodcast());
            }
             RecyclerView.Adapter adapter = HomePageActivity.getAdapter(activity);
            if (adapter != null) {
                adapter.notifyItemChanged(pos);
            }
        } else {
            // Also reached when the item has no podcast, in which case a NullPointerException is
            // thrown instead of showing the dialog.
            Podcast podcast = item.getPodcast();
            if (podcast == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            activity.showFollowConfirmDialog(podcast, pos);
        }
    }
}
