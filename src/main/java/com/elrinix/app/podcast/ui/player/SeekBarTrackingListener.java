/*
 * Tracks user drags on the audio player's seek bar: userSeeking is raised while the thumb is held,
 * and on release the bar's progress becomes a seek request unless buffering.
 */
package com.elrinix.app.podcast.ui.player;

import android.widget.SeekBar;

import com.elrinix.app.podcast.player.AudioPlayerService;

import com.orhanobut.logger.Logger;

class SeekBarTrackingListener implements SeekBar.OnSeekBarChangeListener {
    final AudioPlayerActivity activity;

    SeekBarTrackingListener(AudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.d("======onStartTrackingTouch===="+seekBar.getProgress());
        activity.userSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.d("======onStopTrackingTouch===="+seekBar.getProgress());
        if (!activity.buffering) {
            AudioPlayerService.requestSeek(seekBar.getProgress());
        }
        // Cleared even when the seek was skipped because of buffering.
        activity.userSeeking = false;
    }
}
