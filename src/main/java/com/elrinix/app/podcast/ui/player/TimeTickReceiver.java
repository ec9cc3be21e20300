/*
 * Calls the AboveKeyguardActivity's updateClock on every broadcast it receives, whatever the
 * intent's action.
 */
package com.elrinix.app.podcast.ui.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeTickReceiver extends BroadcastReceiver{
	final AboveKeyguardActivity activity;
	TimeTickReceiver(AboveKeyguardActivity activity){
		this.activity=activity;
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		activity.updateClock();
	}
}
