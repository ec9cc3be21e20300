/*
 * Runs after the episode description has been laid out. Text longer than five lines is cut to five
 * and the more button is shown; otherwise the button is hidden. Either way the sheet is then
 * expanded.
 */
package com.elrinix.app.podcast.ui.customized;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.orhanobut.logger.Logger;

class ExpandDescriptionRunnable implements Runnable {
    final EpisodeItemDialog dialog;
    final View view;

    ExpandDescriptionRunnable(EpisodeItemDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void run() {
        Logger.d("tvDes.getLineCount() = %d", dialog.tvDes.getLineCount());
        // The line count is reliable only after layout. For example, a 7-line description becomes
        // 5 lines with the button visible, and a 4-line one keeps all its lines with the button
        // gone.
        if (dialog.tvDes.getLineCount() > 5) {
            dialog.tvDes.setMaxLines(5);
            dialog.tvMore.setVisibility(View.VISIBLE);
        } else {
            dialog.tvMore.setVisibility(View.GONE);
        }
        // BottomSheetBehavior.from throws unless the content view's parent carries a
        // BottomSheetBehavior.
        BottomSheetBehavior.from((View) view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}
