/*
 * Positive button handler for the follow confirmation dialog: it calls followPodcast on the view
 * model for the held podcast, then redraws only the row at the stored adapter position.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.elrinix.app.podcast.model.Podcast;

final class FollowConfirmListener implements DialogInterface.OnClickListener {

    final HomePageActivity activity;

    final Podcast podcast;

    final int position;

    FollowConfirmListener(HomePageActivity activity, Podcast podcast, int position) {
        this.activity = activity;
        this.podcast = podcast;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomePageVM vm = HomePageActivity.getViewModel(activity);
        if (vm != null) {
            vm.followPodcast(this.podcast);
        }
         RecyclerView.Adapter adapter = HomePageActivity.getAdapter(activity);
        // The position was captured when the dialog was shown, so it names the row that was tapped
        // at that time.
        if (adapter != null) {
            adapter.notifyItemChanged(this.position);
        }
    }

}
