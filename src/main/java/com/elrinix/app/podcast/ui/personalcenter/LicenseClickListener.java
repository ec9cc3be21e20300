/*
 * Keeps the settings activity only as the context LicenseActivity.start needs; SettingsActivity
 * attaches it to the license row in onCreate.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.view.View;

import com.elrinix.app.podcast.ui.license.LicenseActivity;

/**
 * The "License and credits" row: opens the license screen.
 */
class LicenseClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    LicenseClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LicenseActivity.start(this.activity);
    }
}
