/*
 * Closes the settings screen when a login broadcast arrives. The intent is not inspected, so any
 * broadcast matching the filter it is registered with calls finish().
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

class LoginBroadcastReceiver extends BroadcastReceiver {
    final SettingsActivity activity;

    LoginBroadcastReceiver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("in SettingsActivity page, receive login broadcast.");
        this.activity.finish();
    }
}
