/*
 * Expands the bottom sheet that holds the description toggle's content view, using the behaviour
 * attached to that view's parent.
 */
package com.elrinix.app.podcast.ui.customized;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class ExpandSheetRunnable implements Runnable {
    final EpisodeDescriptionToggleListener listener;

    ExpandSheetRunnable(EpisodeDescriptionToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BottomSheetBehavior.from((View) listener.view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
