/*
 * Once the podcast description has been laid out, clips it to five lines and shows tvMore only
 * when the text runs longer, then opens the enclosing bottom sheet fully.
 */
package com.elrinix.app.podcast.ui.customized;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import com.orhanobut.logger.Logger;

class PodcastInfoDescriptionLayoutTask implements Runnable {
    final PodcastInfoDialog dialog;
    final View view;

    PodcastInfoDescriptionLayoutTask(PodcastInfoDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void run() {
        Logger.i("tvDes.getLineCount() = %d", this.dialog.tvDes.getLineCount());
        // getLineCount reports zero before layout, so this must run after tvDes is measured; for
        // example 8 lines gives a five-line limit with tvMore visible, while 3 lines hides tvMore.
        if (this.dialog.tvDes.getLineCount() > 5) {
            this.dialog.tvDes.setMaxLines(5);
            this.dialog.tvMore.setVisibility(View.VISIBLE);
        } else {
            this.dialog.tvMore.setVisibility(View.GONE);
        }
        BottomSheetBehavior.from((View) this.view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
