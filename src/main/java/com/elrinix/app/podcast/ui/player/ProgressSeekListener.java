/*
 * Pauses the controller auto-hide and the progress ticks while the user drags the seek bar. On
 * release it schedules both again and seeks the player to the chosen fraction of the duration.
 */
package com.elrinix.app.podcast.ui.player;

import android.widget.SeekBar;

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
        // Both pending messages are removed so that neither the controller hides nor the bar jumps
        // back to the player position mid-drag.
        activity.progressHandler.removeMessages(PlaybackProgressHandler.HIDE_CONTROLLER);
        activity.progressHandler.removeMessages(PlaybackProgressHandler.PROGRESS_CHANGED);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.progressHandler.sendEmptyMessageDelayed(PlaybackProgressHandler.HIDE_CONTROLLER, 8000L);
        activity.progressHandler.sendEmptyMessageDelayed(PlaybackProgressHandler.PROGRESS_CHANGED, 1000);
        // Progress is read as a percent. For example, 25 with a 240000 ms duration seeks to 60000
        // ms. Multiplying before dividing keeps integer precision.
        activity.vPlayer.seekTo(seekBar.getProgress() * activity.vPlayer.getDuration() / 100);
    }
}
