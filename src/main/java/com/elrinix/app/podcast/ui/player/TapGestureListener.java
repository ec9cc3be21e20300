/*
 * Toggles the player controller on a confirmed single tap. A hidden controller is shown and
 * scheduled to hide later. A visible one loses its pending hide and is hidden at once.
 */
package com.elrinix.app.podcast.ui.player;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final VPlayerActivity activity;

    TapGestureListener(VPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (!activity.isControllerVisible()) {
            activity.showController();
            activity.scheduleHide();
        } else {
            // Removing the pending hide first stops it from firing after the controller is already
            // hidden.
            activity.removeHideMessage();
            activity.hideController();
        }
        return true;
    }
}
