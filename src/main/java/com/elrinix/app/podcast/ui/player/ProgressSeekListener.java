package com.elrinix.app.podcast.ui.player;

import android.widget.SeekBar;

/**
 * Pauses the progress updates while the user drags, then seeks to the chosen position.
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VPlayerActivity activity;

    ProgressSeekListener(VPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Removes both the hide message (1) and the progress message (0) so neither acts while the
        // user is dragging.
        activity.progressHandler.removeMessages(1);
        activity.progressHandler.removeMessages(0);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Re-arms hiding after 8 s and progress updates after 1 s.
        activity.progressHandler.sendEmptyMessageDelayed(1, 8000L);
        activity.progressHandler.sendEmptyMessageDelayed(0, 1000);
        // Progress is a percentage, e.g. 40 of a 300000 ms duration seeks to 120000 ms.
        activity.vPlayer.seekTo(seekBar.getProgress() * activity.vPlayer.getDuration() / 100);
    }
}
