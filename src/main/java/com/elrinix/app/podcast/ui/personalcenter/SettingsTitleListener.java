/*
 * Handles the settings screen's title bar. The left button finishes the activity and then calls
 * afterFinish; the right button does nothing.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.view.View;

import com.elrinix.app.podcast.widget.TitleBar;

class SettingsTitleListener implements TitleBar.TitleClickListener {
    final SettingsActivity activity;

     SettingsTitleListener(SettingsActivity activity) {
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
