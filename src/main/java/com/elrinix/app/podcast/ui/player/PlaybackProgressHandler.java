/*
 * Drives the video player's progress display. A PROGRESS_CHANGED message copies position and
 * duration into the activity, updates the seek bar and the elapsed and remaining time labels, and
 * reposts itself one second later, so the loop repeats while that message stays queued.
 * HIDE_CONTROLLER hides the player controls.
 */
package com.elrinix.app.podcast.ui.player;

import android.os.Handler;
import android.os.Message;

import com.elrinix.app.podcast.utils.AppUtil;

import com.orhanobut.logger.Logger;

class PlaybackProgressHandler extends Handler {
    final VPlayerActivity activity;

    PlaybackProgressHandler(VPlayerActivity activity) {
        this.activity = activity;
    }
static final int PROGRESS_CHANGED = 0;
static final int HIDE_CONTROLLER = 1;

@Override
public void handleMessage(Message msg) {
	switch (msg.what) {
	case PROGRESS_CHANGED:
		int pos = activity.vPlayer.getCurrentPosition();
		activity.curPosition = pos;
		activity.duration = activity.vPlayer.getDuration();
		// progress as a percentage of the duration
		int percent = (int) (activity.vPlayer.getCurrentPosition() * 100.0 / activity.vPlayer.getDuration());
		activity.mSeekProg.setProgress(percent);
		activity.tvCurTime.setText(AppUtil.formatDuration(pos / 1000));
		activity.tvLeftTime.setText("-"
				+ AppUtil.formatDuration((activity.vPlayer.getDuration() - pos) / 1000));
		sendEmptyMessageDelayed(PROGRESS_CHANGED, 1000L);
		// autoPlay marks the first progress tick after starting playback, when the buffering
		// indicator is hidden.
		if (activity.autoPlay) {
			activity.hideBuffering();
			activity.autoPlay = false;
		}
		Logger.d("===PROGRESS_CHANGED===");
		break;
	case HIDE_CONTROLLER:
		activity.hideController();
		break;

}

super.handleMessage(msg);
}
}
