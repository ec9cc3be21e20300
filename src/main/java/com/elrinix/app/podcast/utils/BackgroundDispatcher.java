package com.elrinix.app.podcast.utils;

import android.util.Log;

/**
 * Moves AppLifecycleMonitor to background and tells its listeners, only when it is both in
 * foreground and stopped at run time. Clearing inForeground first keeps a repeated run from
 * notifying twice. A listener's exception is logged so the other listeners still run.
 */
class BackgroundDispatcher implements Runnable {
    final AppLifecycleMonitor monitor;

    BackgroundDispatcher(AppLifecycleMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        if (monitor.inForeground && monitor.stopped) {
            monitor.inForeground = false;
            Log.i(AppLifecycleMonitor.TAG, "went background");
            for (AppLifecycleMonitor.LifecycleListener l : monitor.listeners) {
                try {
                    l.onBecomeBackground();
                } catch (Exception exc) {
                    Log.e(AppLifecycleMonitor.TAG, "Listener threw exception!", exc);
                }
            }
        } else {
            Log.i(AppLifecycleMonitor.TAG, "still foreground");
        }
    }
}
