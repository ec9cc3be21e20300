/*
 * Title bar handler for PodcastActivity: the left button finishes the activity and the right
 * button opens the podcast info dialog.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

import com.elrinix.app.podcast.widget.TitleBar;

class PodcastTitleBarListener implements TitleBar.TitleClickListener {

    final PodcastActivity activity;
    PodcastTitleBarListener(PodcastActivity activity){
        this.activity = activity;
    }


    @Override
    public void onLeftBtnClick(View v) {
        activity.finish();
    }

    @Override
    public void onRightBtnClick(View v) {
        activity.showPodcastInfoDialog();
    }
}
