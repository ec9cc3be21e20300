/*
 * Lifecycle listener that App.onCreate registers with AppLifecycleMonitor; it writes a debug log
 * line when the app comes to the foreground and does nothing when it goes to the background.
 */
package com.elrinix.app.podcast;

import android.content.Context;

import com.elrinix.app.podcast.utils.AppLifecycleMonitor;

import com.orhanobut.logger.Logger;

public class AppForegroundListener implements AppLifecycleMonitor.LifecycleListener {
    private Context context;

    public AppForegroundListener(Context context) {
        this.context = context;
    }

    @Override
    public void onBecomeForeground() {
        Logger.d("on become foreground");
    }

    @Override
    public void onBecomeBackground() {

    }
}
