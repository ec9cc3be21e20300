/*
 * Dismiss listener for a popup window in the audio player; dismissing the popup triggers no
 * action.
 */
package com.elrinix.app.podcast.ui.player;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final AudioPlayerActivity activity;
    PopupDismissListener(AudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {

    }
}
