/*
 * Re-expands the bottom sheet around the toggle listener's view after the description's new line
 * limit is applied, since the sheet's content height has changed.
 */
package com.elrinix.app.podcast.ui.customized;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class PodcastInfoDescriptionScrollTask implements Runnable {
    final PodcastInfoDescriptionToggleListener listener;

    PodcastInfoDescriptionScrollTask(PodcastInfoDescriptionToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BottomSheetBehavior.from((View) this.listener.view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
