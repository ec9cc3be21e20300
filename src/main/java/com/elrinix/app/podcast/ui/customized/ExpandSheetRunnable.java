package com.elrinix.app.podcast.ui.customized;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

/**
 * Expands the episode sheet again after its description's size has changed.
 */
class ExpandSheetRunnable implements Runnable {
    final EpisodeDescriptionToggleListener holder;

    ExpandSheetRunnable(EpisodeDescriptionToggleListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        BottomSheetBehavior.from((View) holder.view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
