package com.elrinix.app.podcast.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app as a whole comes to the foreground or goes to the background. Going
 * background is checked a moment after the last activity pauses (BackgroundDispatcher), so moving
 * between screens does not count.
 */
public class AppLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "AppLifecycleMonitor";

    private static final long CHECK_DELAY = 500;

    public interface LifecycleListener {
        void onBecomeForeground();

        void onBecomeBackground();
    }

    private static AppLifecycleMonitor instance;

    boolean inForeground = false;
    boolean stopped = true;
    List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private Handler handler = new Handler();
    private Runnable check;

    public static AppLifecycleMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new AppLifecycleMonitor();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    public boolean isForeground() {
        return inForeground;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        stopped = false;
        boolean wasBackground = !inForeground;
        inForeground = true;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        if (wasBackground) {
            Log.i(TAG, "went foreground");
            for (LifecycleListener l : listeners) {
                try {
                    l.onBecomeForeground();
                } catch (Exception exc) {
                    Log.e(TAG, "Listener threw exception!", exc);
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        stopped = true;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        check = new BackgroundDispatcher(this);
        handler.postDelayed(check, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
