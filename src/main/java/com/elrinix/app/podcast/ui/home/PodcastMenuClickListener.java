/*
 * Every click closes the podcast info dialog first. Only refresh_menu then acts, calling
 * fetchPodcastInfo, and only when a podcast with a non-null title is loaded.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

import com.elrinix.app.lenovo.R;

class PodcastMenuClickListener implements View.OnClickListener{
    final PodcastActivity activity;

    PodcastMenuClickListener(PodcastActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPodcastInfoDialog();
        if (activity.podcast != null && activity.podcast.getTitle() != null) {
            if (v.getId() == R.id.refresh_menu) {
                activity.fetchPodcastInfo();
            }
        }
    }

}
