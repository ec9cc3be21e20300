/*
 * Connects a seek bar drag to AboveKeyguardActivity. Starting a drag sets the activity's seeking
 * flag, and releasing it asks AudioPlayerService to seek to the bar's progress and clears the
 * flag.
 */
package com.elrinix.app.podcast.ui.player;

import android.widget.SeekBar;

import com.orhanobut.logger.Logger;

import com.elrinix.app.podcast.player.AudioPlayerService;

class SeekListener implements SeekBar.OnSeekBarChangeListener{
	final AboveKeyguardActivity activity;
	SeekListener(AboveKeyguardActivity activity){
		this.activity=activity;
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		Logger.i("======onStopTrackingTouch====" + seekBar.getProgress());
		// While the activity is buffering the seek request is skipped, but seeking is still
		// cleared below either way.
		if (!activity.buffering) {
			AudioPlayerService.requestSeek(seekBar.getProgress());
		}
		activity.seeking = false;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		Logger.i("======onStartTrackingTouch====" + seekBar.getProgress());
		activity.seeking = true;
	}

	/**
	 * Progress changes during a drag are ignored; only the position at release is sent.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}
}
