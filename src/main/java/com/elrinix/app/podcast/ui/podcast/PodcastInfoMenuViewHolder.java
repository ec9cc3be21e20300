/*
 * Refresh and cancel menu clicks both arrive in one method, which receives the clicked view.
 */
package com.elrinix.app.podcast.ui.podcast;

import android.view.View;

import butterknife.OnClick;

import com.elrinix.app.lenovo.R;

public class PodcastInfoMenuViewHolder {
    @OnClick({R.id.refresh_menu, R.id.cancel_menu})
    public void onMenuClick(View view) {
    }
}
