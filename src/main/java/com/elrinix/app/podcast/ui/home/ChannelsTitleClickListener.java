/*
 * Title bar handler for ChannelsActivity: the left button opens the navigation drawer, and the
 * right button starts EpisodeSearchActivity.
 */
package com.elrinix.app.podcast.ui.home;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.elrinix.app.podcast.ui.search.EpisodeSearchActivity;
import com.elrinix.app.podcast.widget.TitleBar;

class ChannelsTitleClickListener implements TitleBar.TitleClickListener {
    final ChannelsActivity activity;

    ChannelsTitleClickListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftBtnClick(View v) {
        // Gravity.START follows the layout direction, so in right-to-left layouts the drawer opens
        // from the right edge.
        activity.drawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onRightBtnClick(View v) {
        activity.startActivity(new Intent(activity, EpisodeSearchActivity.class));
    }
}
