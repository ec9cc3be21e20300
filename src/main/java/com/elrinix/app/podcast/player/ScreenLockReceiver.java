/*
 * When the screen turns on while the service's controller is in state 3, opens
 * AboveKeyguardActivity with the playing episode passed as the "episode" extra. Any other action,
 * or a null controller, returns early.
 */
package com.elrinix.app.podcast.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrinix.app.podcast.ui.player.AboveKeyguardActivity;

import com.orhanobut.logger.Logger;

class ScreenLockReceiver extends BroadcastReceiver {

    final AudioPlayerService service;

    ScreenLockReceiver(AudioPlayerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.v("====screen_lock_player====0");
        String action = intent.getAction();
        if(!Intent.ACTION_SCREEN_ON.equals(action)) return;
        if(service.controller == null) return;
        Logger.v("====screen_lock_player====1");
        if (service.controller.getState() == 3) {
            Logger.v("====screen_lock_player====2");
            Intent playerIntent = new Intent();
            playerIntent.setClass(context, AboveKeyguardActivity.class);
            // A receiver's context is not an activity, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            playerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            playerIntent.putExtra("episode", service.controller.getPlayingEpisode());
            context.startActivity(playerIntent);

        }
    }
}
