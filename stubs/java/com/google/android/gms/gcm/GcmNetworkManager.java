// Stand-in for Play services' GcmNetworkManager (not served): a periodic task is a repeating AlarmManager alarm that starts the task's service with its tag.
package com.google.android.gms.gcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context;
    }

    public static GcmNetworkManager getInstance(Context context) {
        // A new manager comes back on each call, where the library returns one shared instance;
        // all state here lives in AlarmManager, so instances agree.
        return new GcmNetworkManager(context.getApplicationContext());
    }

    // The first run is due one period from now, the next ones every period.
    public void schedule(Task task) {
        // Any Task other than a PeriodicTask fails this cast, whereas the library also schedules
        // one-off tasks.
        PeriodicTask periodic = (PeriodicTask) task;
        Intent intent = taskIntent(periodic.tag, periodic.serviceName);
        if (!periodic.updateCurrent && pendingIntent(intent, PendingIntent.FLAG_NO_CREATE) != null) {
            return;
        }
        long periodMillis = periodic.period * 1000;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + periodMillis,
                periodMillis, pendingIntent(intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void cancelTask(String tag, Class<? extends GcmTaskService> service) {
        PendingIntent pendingIntent = pendingIntent(taskIntent(tag, service.getName()), PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    private Intent taskIntent(String tag, String serviceName) {
        return new Intent(GcmTaskService.SERVICE_ACTION_EXECUTE_TASK)
                .setClassName(context, serviceName)
                .putExtra(GcmTaskService.EXTRA_TAG, tag);
    }

    // One PendingIntent per service and tag.
    private PendingIntent pendingIntent(Intent intent, int flags) {
        return PendingIntent.getService(context, intent.getStringExtra(GcmTaskService.EXTRA_TAG).hashCode(), intent,
                flags | PendingIntent.FLAG_IMMUTABLE);
    }
}
