/*
 * Handles the audio-becoming-noisy broadcast, which the system sends when output such as
 * headphones is unplugged. If the player is in state 3, it sends a pause action intent to
 * AudioPlayerService instead of calling the player directly.
 */
package com.elrinix.app.podcast.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.orhanobut.logger.Logger;

class HeadphoneReceiver extends BroadcastReceiver {
    final AudioPlayer player;

    HeadphoneReceiver(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            Logger.v("Headphones disconnected.");

            if (player.getState() == 3) {
                // The pause is delivered to the service as an intent with a custom action string,
                // and the player object is not touched here.
                Intent i = new Intent(context, AudioPlayerService.class);
                i.setAction("com.elrinix.app.lenovo.audioplayer.pause");
                context.startService(i);
            }
        }
    }
}
