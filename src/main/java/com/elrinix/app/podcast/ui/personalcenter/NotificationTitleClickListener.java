/*
 * Title bar listener for the notification settings screen: back closes the activity and then calls
 * its afterFinish, and the right button does nothing.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.view.View;

import com.elrinix.app.podcast.widget.TitleBar;

class NotificationTitleClickListener implements TitleBar.TitleClickListener {
    final NotificationSettingsActivity activity;

    NotificationTitleClickListener(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightBtnClick(View view) {
    }

    @Override
    public void onLeftBtnClick(View view) {
        this.activity.finish();
        this.activity.afterFinish();
    }
}
