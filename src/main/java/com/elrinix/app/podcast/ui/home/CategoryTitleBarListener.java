package com.elrinix.app.podcast.ui.home;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.view.View;

import com.elrinix.app.podcast.ui.search.EpisodeSearchActivity;
import com.elrinix.app.podcast.widget.TitleBar;

/**
 * Title bar actions of the category screen: the left button opens the drawer, the right button
 * opens episode search.
 */
class CategoryTitleBarListener implements TitleBar.TitleClickListener {
    final CategoryActivity activity;

    CategoryTitleBarListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftBtnClick(View v) {
        // START is the left edge in left-to-right layouts and the right edge in right-to-left
        // ones.
        activity.drawer.openDrawer(GravityCompat.START);
    }

    @Override
    public void onRightBtnClick(View v) {
        activity.startActivity(new Intent(activity, EpisodeSearchActivity.class));
    }
}
