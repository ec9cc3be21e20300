package com.elrinix.app.podcast.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

import com.elrinix.app.podcast.player.AudioPlayerService;

/**
 * Reacts only to a wired headset unplug or a Bluetooth headset disconnect, and in both cases
 * pauses playback through the player service.
 */
public class HeadsetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context,
                          Intent intent) {
        if ("android.intent.action.HEADSET_PLUG".equals(intent.getAction())) {
            if (intent.hasExtra("state")) {
                // A missing state reads as -1, so only an explicit 0 (unplugged) falls through;
                // plugging in returns early.
                if (intent.getIntExtra("state", -1) == 0) {
                    Logger.e("on headset plugout.");
                } else {
                    return;
                }
            } else {
                return;
            }
        } else if ("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
            // Profile 1 is queried on the default adapter; any state other than 0 (disconnected)
            // means a headset is still linked, so playback is left alone.
            int headsetState = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET);
            if (headsetState != BluetoothProfile.STATE_DISCONNECTED) {
                return;
            }
        } else {
            return;
        }

        // wired headset unplugged or Bluetooth headset disconnected
        AudioPlayerService.requestPause();
    }
}
