/*
 * Handles every button in the podcast filter sheet. Each filter or order button sets the matching
 * code on the activity, saves it for that podcast and calls loadData. Every click, including
 * cancel, ends by dismissing the sheet.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.sync.PodcastRepository;
import com.orhanobut.logger.Logger;

class PodcastFilterClickListener implements View.OnClickListener {
    final PodcastActivity activity;

    PodcastFilterClickListener(PodcastActivity podcastActivity) {
        this.activity = podcastActivity;
    }

    @Override
    public void onClick(View v) {
        Logger.i("view id = %d", v.getId());
        // Ids without a case, such as cancel, only fall through to the dismissal below.
        switch (v.getId()) {
            case R.id.rb_all_episodes:
                this.activity.filterType = 0;
                PodcastRepository.saveFilter(this.activity.podcastId, this.activity.filterType);
                this.activity.loadData();
                break;
            case R.id.rb_downloaded:
                this.activity.filterType = 1;
                PodcastRepository.saveFilter(this.activity.podcastId, this.activity.filterType);
                this.activity.loadData();
                break;
            // Sets order 2 although PodcastActivity hides this button in the sheet it builds.
            case R.id.rb_most_like:
                this.activity.orderType = 2;
                PodcastRepository.saveOrder(this.activity.podcastId, this.activity.orderType);
                this.activity.loadData();
                break;
            case R.id.rb_new_to_old:
                this.activity.orderType = 0;
                PodcastRepository.saveOrder(this.activity.podcastId, this.activity.orderType);
                this.activity.loadData();
                break;
            case R.id.rb_old_to_new:
                this.activity.orderType = 1;
                PodcastRepository.saveOrder(this.activity.podcastId, this.activity.orderType);
                this.activity.loadData();
                break;
            case R.id.rb_unplayed:
                this.activity.filterType = 2;
                PodcastRepository.saveFilter(this.activity.podcastId, this.activity.filterType);
                this.activity.loadData();
                break;
        }
        this.activity.dismissBottomSheet();
    }
}
