/*
 * Routes clicks from the player's popup menu to AudioPlayerActivity by the clicked view's id,
 * reading the activity's episode, routeButton and morePopup fields.
 */
package com.elrinix.app.podcast.ui.player;

import android.view.View;

import com.elrinix.app.lenovo.R;

/**
 * Handles the player's popup menu items: like, download, share, cast and cancel.
 */
class MenuClickListener implements View.OnClickListener{
    final AudioPlayerActivity activity;
    MenuClickListener(AudioPlayerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.like_menu:
                // With no episode loaded the like item does nothing.
                if (activity.episode != null)
                    activity.toggleLike();
                break;
            case R.id.download_menu:
                // onDownload is called with a null view rather than the clicked menu item.
                activity.onDownload(null);
                break;
            case R.id.chromecast_menu:
                // The cast route picker is opened by simulating a click on the route button; while
                // that button is disabled a toast is shown instead.
                if (activity.routeButton.isEnabled()) {
                    activity.routeButton.performClick();
                }else{
                    activity.showToast("No chromecast device is found");
                }
                break;
            case R.id.share_menu:
                activity.onShare(view);
                break;
            case R.id.cancel_menu:
                // Checking isShowing keeps dismiss from being called on a popup that is not
                // visible.
                if (activity.morePopup.isShowing()) {
                    activity.morePopup.dismiss();
                }
                break;
        }
    }
}
