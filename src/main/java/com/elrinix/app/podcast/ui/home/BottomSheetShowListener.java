/*
 * When the dialog is shown, this listener finds the BottomSheetBehavior on the stored view's
 * parent and sets it to STATE_EXPANDED, so the sheet opens at full height.
 */
package com.elrinix.app.podcast.ui.home;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class BottomSheetShowListener implements DialogInterface.OnShowListener {

    final PodcastActivity activity;
    final View view;


    BottomSheetShowListener(PodcastActivity activity, View view){
        this.activity = activity;
        this.view = view;
    }


    @Override
    public void onShow(DialogInterface dialog) {
        // The view's parent must carry a BottomSheetBehavior, or BottomSheetBehavior.from throws
        // IllegalArgumentException.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View)view.getParent());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
