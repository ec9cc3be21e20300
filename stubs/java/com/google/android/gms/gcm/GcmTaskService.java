// Stand-in for Play services' GcmTaskService (not served): a start with ACTION_TASK_READY runs onRunTask on a background thread for the tag in the intent; other starts are ignored.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {
    public static final String SERVICE_ACTION_EXECUTE_TASK = "com.google.android.gms.gcm.ACTION_TASK_READY";
    static final String EXTRA_TAG = "tag";

    public abstract int onRunTask(TaskParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null || !SERVICE_ACTION_EXECUTE_TASK.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final TaskParams params = new TaskParams(intent == null ? null : intent.getStringExtra(EXTRA_TAG));
        new Thread(() -> {
            try {
                // The result is ignored; Play services reschedule on RESULT_RESCHEDULE.
                onRunTask(params);
            } finally {
                stopSelf(startId);
            }
        }, "gcm-task-" + params.getTag()).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
