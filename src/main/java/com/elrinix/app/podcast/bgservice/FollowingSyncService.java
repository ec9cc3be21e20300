/*
 * Runs the sync of followed podcasts in the background, either on a periodic schedule through
 * GcmNetworkManager or at once when the service is started directly. scheduleRepeat registers a
 * persisted periodic task and cancelRepeat removes it by the same tag and service class, so the
 * two must keep that tag in step. Scheduled runs reach onRunTask, which calls
 * SyncTaskHelper.syncNow on the task's thread, while direct starts hand the work to SyncNowTask on
 * a new thread.
 */
package com.elrinix.app.podcast.bgservice;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.PeriodicTask;
import com.google.android.gms.gcm.TaskParams;
import com.elrinix.app.podcast.PbConf;
import com.orhanobut.logger.Logger;

public class FollowingSyncService extends GcmTaskService {

    public static void cancelRepeat(Context context) {
        Logger.i("cancel repeat");
        // Cancelling matches on both the tag and the service class, so both must equal those used
        // in scheduleRepeat or the periodic task keeps running.
        GcmNetworkManager.getInstance(context).cancelTask("com.elrinix.app.lenovo.FOLLOWING_SYNC_TASK_TAG", FollowingSyncService.class);

    }


    public static void scheduleRepeat(Context context) {
        try {
            // A flex of half the period lets each run fall anywhere in the last half of its
            // window; for example, a period of 3600 seconds gives a flex of 1800. setUpdateCurrent
            // replaces an existing task with the same tag instead of adding a second one.
            PeriodicTask task = new PeriodicTask.Builder()
                    .setService(FollowingSyncService.class)
                    .setPeriod(PbConf.BG_SYNC_INTERVAL)
                    .setFlex(PbConf.BG_SYNC_INTERVAL / 2)
                    .setTag("com.elrinix.app.lenovo.FOLLOWING_SYNC_TASK_TAG")
                    .setPersisted(true)
                    .setUpdateCurrent(true)
                    .setRequiredNetwork(1)
                    .setRequiresCharging(false)
                    .build();
            GcmNetworkManager.getInstance(context).schedule(task);
            Logger.d("repeating task scheduled");
        } catch (Exception e) {
            // Failures are only logged, so the caller cannot tell whether the task was scheduled.
            Logger.d("scheduling failed");
            e.printStackTrace();
        }
    }

    /**
     * A plain start (ChannelsActivity, CategoryActivity) syncs at once; GcmNetworkManager's task
     * starts go on to onRunTask.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY stops the system from restarting the service just to repeat this
        // one-off sync. A null intent falls through to the superclass.
        if (intent != null && intent.getAction() == null) {
            new Thread(new SyncNowTask(this, startId)).start();
            return START_NOT_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        Logger.d("==following task is scheduled==");
        SyncTaskHelper helper =new SyncTaskHelper(this);
        helper.syncNow();
        // Success is reported even when the helper skipped the sync or caught an error, so
        // GcmNetworkManager never retries a run.
        return GcmNetworkManager.RESULT_SUCCESS;
    }
}
