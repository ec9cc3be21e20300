/*
 * Android service that hosts the episode downloader, plus static helpers that pack commands into
 * intents. Each helper sets an action and extras such as episode_id and tips, then starts the
 * service in foreground mode on Android O and later. onStartCommand recreates the downloader if
 * needed, starts its monitor and dispatches the action to the matching enqueue, dequeue, cancel,
 * resume or stop method. The downloader is created in onCreate, then destroyed and cleared in
 * onDestroy or when the task is removed.
 */
package com.elrinix.app.podcast.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.utils.AppUtil;

public class DownloaderService extends Service {

    /**
     * The helpers set these action strings and onStartCommand matches them, so each spelling must
     * stay identical on both sides.
     */
    private static final String ACTION_DOWNLOAD_ENQUEQUE = "com.elrinix.com.app.podcast.DOWNLOAD_ACTION_ENQUEQUE";
    private static final String ACTION_DOWNLOAD_ENQUEQUE_BATCH = "com.elrinix.com.app.podcast.DOWNLOAD_ACTION_ENQUEQUE_BATCH";
    private static final String ACTION_DOWNLOAD_DEQUEQUE = "com.elrinix.com.app.podcast.DOWNLOAD_ACTION_DEQUEQUE";
    private static final String ACTION_DOWNLOAD_DEQUEQUE_BATCH = "com.elrinix.com.app.podcast.DOWNLOAD_ACTION_DEQUEQUE_BATCH";
    private static final String ACTION_DOWNLOAD_CANCEL = "com.elrinix.com.app.podcast.DOWNLOAD_ACTION_CANCEL";
    private static final String ACTION_DOWNLOAD_STOPALL = "com.elrinix.com.app.podcast.DOWNLOAD_ACTION_STOPALL";
    private static final String ACTION_DOWNLOAD_RESUMEALL = "com.elrinix.com.app.podcast.DOWNLOAD_ACTION_RESUMEALL";

    /**
     * Null after onDestroy or onTaskRemoved; onStartCommand creates a new one when needed.
     */
    private EpisodeDownloader downloader;

    /**
     * Binder with no methods, so binding gives clients no access to the downloader.
     */
    public class LocalBinder extends Binder {


    }

    /**
     * Stopping the service leads to onDestroy, which destroys and clears the downloader.
     */
    public static void stopDownloader(Context context) {
        context.stopService(new Intent(context.getApplicationContext(), DownloaderService.class));
    }

    /**
     * Android requires a service started with startForegroundService to call startForeground
     * shortly after. Here that call comes from the notification helper's
     * showForegroundNotification, which acts only on O and later.
     */
    public static void startServiceCompat(Context context, Intent i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }

    /**
     * Dequeue always starts the service, even when it is not running, so onStartCommand can create
     * the downloader before handling the action.
     */
    public static void dequeue(Context context, String episodeId) {
        Logger.e("episode id = %s", episodeId);
        Intent i = new Intent(context.getApplicationContext(), DownloaderService.class);
        i.setAction(ACTION_DOWNLOAD_DEQUEQUE);
        i.putExtra("episode_id", episodeId);
        startServiceCompat(context, i);
    }

    /**
     * When tips are on and downloads are not allowed on the current network, a confirm dialog is
     * shown first, and its listener keeps the id and the flag. Otherwise the enqueue intent is
     * sent at once. With tips off the network is not checked here.
     */
    public static void enqueue(Context context, String episodeId, boolean tips) {
        Logger.i("enqueue download queue:%b, %b", tips, AppUtil.isDownloadNetworkAllowed(context));
        if (tips && !AppUtil.isDownloadNetworkAllowed(context)) {
            AppUtil.showConfirmDialog(context, context.getString(R.string.download_in_wifi_only), false, new DownloadClickListener(context, episodeId, tips));
        } else {
            Intent i = new Intent(context.getApplicationContext(), DownloaderService.class);
            i.setAction(ACTION_DOWNLOAD_ENQUEQUE);
            i.putExtra("episode_id", episodeId);
            i.putExtra("tips", tips);
            startServiceCompat(context, i);
        }
    }

    /**
     * The resume intent carries no extras; onStartCommand maps it to launchAll.
     */
    public static void resumeAll(Context context) {
        Intent i = new Intent(context.getApplicationContext(), DownloaderService.class);
        i.setAction(ACTION_DOWNLOAD_RESUMEALL);
        startServiceCompat(context, i);
    }

    /**
     * Same as enqueue with tips true, so the network check and the dialog apply.
     */
    public static void enqueueWithWifiCheck(Context context, String episodeId) {
        enqueue(context, episodeId, true);
    }

    /**
     * Each bind call returns a new binder instance.
     */
    @Nullable
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public void onCreate() {
        super.onCreate();
        Logger.i("download service oncreate");
        // One downloader is made per service instance, with this service passed as its owner.
        this.downloader = new EpisodeDownloader(this);
    }

    public void onDestroy() {
        Logger.i("on destroy");
        if (this.downloader != null) {
            this.downloader.destroy();
            this.downloader = null;
        }

        super.onDestroy();
    }

    /**
     * Releases the downloader the same way onDestroy does; a later command recreates it.
     */
    public void onTaskRemoved(Intent rootIntent) {
        Logger.i("on taskremoved");
        if (this.downloader != null) {
            this.downloader.destroy();
            this.downloader = null;
        }

        super.onTaskRemoved(rootIntent);
    }

    public void onTrimMemory(int level) {
        Logger.i("on trim memory");
        super.onTrimMemory(level);
    }

    public boolean onUnbind(Intent intent) {
        Logger.i("on unbind");
        return super.onUnbind(intent);
    }


    /**
     * A null intent, or one without an action, skips all handling and only reaches the superclass
     * call.
     */
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Logger.i("on start command");
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();

            try {
                if (this.downloader == null) {
                    Logger.i("downloader is recreated");
                    this.downloader = new EpisodeDownloader(this);
                }

                // startMonitor is called on every command before the action is handled.
                this.downloader.startMonitor();
                Logger.d("DownlaoderService action=%s", action);
                String[] episodeIds;
                switch (action) {
                    case ACTION_DOWNLOAD_ENQUEQUE:
                        // A single enqueue reuses the batch path with a one-element array. tips
                        // defaults to true when the extra is absent.
                        episodeIds = new String[]{intent.getStringExtra("episode_id")};
                        boolean tips = intent.getBooleanExtra("tips", true);
                        this.downloader.enqueueAll(episodeIds, tips);
                        break;
                    case ACTION_DOWNLOAD_DEQUEQUE:
                        Logger.e("ACTION_DEQUEUE:episode id = %s", intent.getStringExtra("episode_id"));
                        episodeIds = new String[]{intent.getStringExtra("episode_id")};
                        this.downloader.dequeueEpisodes(episodeIds);
                        // A worker goes on with the queue, or stops the service when it is empty.
                        this.downloader.launchWorker();
                        break;
                    // Unlike the single dequeue, the batch dequeue does not launch a worker
                    // afterwards.
                    case ACTION_DOWNLOAD_DEQUEQUE_BATCH:
                        episodeIds = intent.getStringArrayExtra("episode_id");
                        this.downloader.dequeueEpisodes(episodeIds);
                        break;
                    case ACTION_DOWNLOAD_ENQUEQUE_BATCH:
                        tips = intent.getBooleanExtra("tips", true);
                        // The batch enqueue reads the batch_episode_id extra, not episode_id.
                        this.downloader.enqueueAll(intent.getStringArrayExtra("batch_episode_id"), tips);
                        break;
                    case ACTION_DOWNLOAD_RESUMEALL:
                        this.downloader.launchAll();
                        break;
                    case ACTION_DOWNLOAD_CANCEL:
                        this.downloader.cancelEpisode(intent.getStringExtra("episode_id"));
                        break;
                    case ACTION_DOWNLOAD_STOPALL:
                        // An action matching no case passes through the switch and does nothing.
                        this.downloader.stopAll();
                }
            } catch (Exception ex) {
                // Any exception from an action is logged and swallowed here, so the command ends
                // without reaching Android as a crash.
                ex.printStackTrace();
                Logger.e("download service action=%s failed", action);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
