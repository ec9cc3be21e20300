/*
 * When the episode dialog is shown, forces the bottom sheet that holds the dialog's content view
 * fully open.
 */
package com.elrinix.app.podcast.ui.customized;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import com.orhanobut.logger.Logger;

class EpisodeDialogShowListener implements DialogInterface.OnShowListener {
    final EpisodeItemDialog dialog;
    final View view;

    EpisodeDialogShowListener(EpisodeItemDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Logger.i("dialog show");
        // The view's parent must carry a BottomSheetBehavior in CoordinatorLayout params, or from
        // throws IllegalArgumentException.
        BottomSheetBehavior.from((View) this.view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
