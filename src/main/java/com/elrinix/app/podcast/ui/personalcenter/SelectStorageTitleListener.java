/*
 * Handles the storage-selection screen's title bar. The left button closes the screen with
 * RESULT_OK and then runs afterFinish; the right button does nothing.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.app.Activity;
import android.view.View;

import com.elrinix.app.podcast.widget.TitleBar;

class SelectStorageTitleListener implements TitleBar.TitleClickListener {

    final SelectStorageActivity activity;

    SelectStorageTitleListener(SelectStorageActivity selectStoragePage) {
        this.activity = selectStoragePage;
    }

    @Override
    public void onRightBtnClick(View view) {
    }

    @Override
    public void onLeftBtnClick(View view) {
        // The caller sees success even when the user only navigates back.
        this.activity.setResult(Activity.RESULT_OK);
        // setResult must come before finish() for the result to be delivered to the caller.
        // afterFinish runs once finishing has been requested.
        this.activity.finish();
        this.activity.afterFinish();
    }
}
