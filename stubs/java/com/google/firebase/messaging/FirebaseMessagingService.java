// Stand-in for Firebase's FirebaseMessagingService (not served): each start intent is a push message, handed to onMessageReceived on a background thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Host side: delivers a push message to the app's service registered for
     * com.google.firebase.MESSAGING_EVENT, the data as extras and the notification body, if any,
     * as gcm.notification.body. Returns the service started, or null when none is registered.
     */
    public static ComponentName deliver(Context context, Map<String, String> data, String notificationBody) {
        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            return null;
        }
        intent.setClassName(services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        if (notificationBody != null) {
            intent.putExtra(RemoteMessage.NOTIFICATION_BODY, notificationBody);
        }
        return context.startService(intent);
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final RemoteMessage message = new RemoteMessage(intent == null ? null : intent.getExtras());
        executor.execute(() -> {
            try {
                // Unlike Firebase, every message reaches onMessageReceived here, even a
                // notification message sent while the app is in the background.
                onMessageReceived(message);
            } catch (RuntimeException e) {
                // As on a device, an exception the app leaves uncaught ends the app.
                new Handler(Looper.getMainLooper()).post(() -> {
                    throw e;
                });
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
