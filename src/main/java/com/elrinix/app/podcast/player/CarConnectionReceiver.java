/*
 * Listens for a broadcast that carries a media connection status extra. When the extra reads
 * "media_connected", it asks AudioPlayerService to close through its static requestClose.
 */
package com.elrinix.app.podcast.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

class CarConnectionReceiver extends BroadcastReceiver {
    final AudioPlayerService service;
    CarConnectionReceiver(AudioPlayerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String connectionState = intent.getStringExtra("media_connection_status");
        // A missing extra gives null, which never equals the constant, so nothing happens.
        boolean isConnectedToCar = "media_connected".equals(connectionState);
        Logger.d("isConnectedToCar = " + isConnectedToCar);

        if(isConnectedToCar) {
            AudioPlayerService.requestClose();
        }
    }
}
