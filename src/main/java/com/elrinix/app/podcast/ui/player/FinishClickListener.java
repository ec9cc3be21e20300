/*
 * Plain, non-debounced click listener that closes the audio player screen by finishing the
 * activity.
 */
package com.elrinix.app.podcast.ui.player;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AudioPlayerActivity activity;

    FinishClickListener(AudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
