/*
 * Runs audio playback as a started Android service that takes commands as intents and hands each
 * one to a single AudioPlayer it owns. Other code calls the static request helpers, which build an
 * explicit intent with an action string and extras and start the service. onStartCommand matches
 * the action and calls a private method, which does nothing while the controller is null. onCreate
 * creates the controller and registers screen, headset and car-status receivers; onDestroy undoes
 * all of this and resets the static currentEpisodeId and playState. The close action, sent
 * directly or by the sleep alarm, resets the controller and stops the service, which ends in
 * onDestroy.
 */
package com.elrinix.app.podcast.player;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.receiver.HeadsetReceiver;
import com.orhanobut.logger.Logger;

import java.util.Arrays;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AudioPlayerService extends Service {

    /**
     * Static so other code can read them without binding; both are reset to empty and 0 in
     * onCreate and onDestroy, and playState is also set to 0 by the close and quit actions.
     */
    public static String currentEpisodeId = "";
    public static int playState;


    /**
     * Has no members, so a client that binds gets only a Binder and no handle to this service;
     * onBind returns a new instance on each bind.
     */
    public class LocalBinder extends Binder {
    }

    /**
     * Null until onCreate and again after stopPlayback or onDestroy; every command path checks it
     * for null before use.
     */
    AudioPlayer controller;
    /**
     * Holds the running playlist restore so it can be cancelled when a new restore starts or when
     * the service is destroyed.
     */
    private Subscription restoreSubscription;

    IntentFilter carStatusFilter = new IntentFilter("com.google.android.gms.car.media.STATUS");
    BroadcastReceiver carStatusReceiver = new CarConnectionReceiver(this);
    private IntentFilter screenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
    private BroadcastReceiver screenOnReceiver = new ScreenLockReceiver(this);

    /**
     * Registered twice in registerHeadsetReceiver, once for wired plug events and once for
     * Bluetooth headset connection changes.
     */
    private BroadcastReceiver headsetReceiver = new HeadsetReceiver();

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.e("AUDIOSERVICE onCreate");
        playState = 0;
        currentEpisodeId = "";
        controller = new AudioPlayer(this);
        registerReceiver(screenOnReceiver, screenOnFilter);

        // register for headset connections
        registerHeadsetReceiver();

        registerReceiver(carStatusReceiver,carStatusFilter);

        //*clear notification
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(10081);
    }

    @Override
    public void onDestroy() {
        // The restore is cancelled first so its main-thread callbacks are not delivered to a
        // destroyed service.
        if (restoreSubscription != null && !restoreSubscription.isUnsubscribed()) {
            restoreSubscription.unsubscribe();
            restoreSubscription = null;
        }
        unregisterReceiver(screenOnReceiver);
        // One unregister call removes this receiver from both filters it was registered with.
        unregisterReceiver(headsetReceiver);
        unregisterReceiver(carStatusReceiver);

        if (controller != null) {
            // Nulling the field after reset makes any later call on this instance skip the
            // controller.
            controller.reset();
            controller = null;
        }
        currentEpisodeId = "";
        playState = 0;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if(intent != null){
            final String action = intent.getAction();
            Logger.i("==onStartCommand==  action = %s", action);
            if (action.equals("com.elrinix.app.lenovo.audioplayer.resumelasthistory")) {
                Episode episode= (Episode) intent.getSerializableExtra("episode");
                if(episode!=null)
                    resumeEpisode(episode);
            } else if (action.equals("com.elrinix.app.lenovo.audioplayer.playepisode")) {
                String episodeId = intent.getStringExtra("episode_id");
                if (!TextUtils.isEmpty(episodeId))
                    playEpisode(episodeId);
            } else if (action.equals("com.elrinix.app.lenovo.audioplayer.playpause")) {
                togglePlayPause();
            } else if(action.equals("com.elrinix.app.lenovo.audioplayer.play")) {
                resumePlayback();
            } else if (action.equals("com.elrinix.app.lenovo.audioplayer.pause")) {
                pausePlayback();
            } else if (action.equals("com.elrinix.app.lenovo.audioplayer.widget.play_pause")) {
                if(controller!=null) {
                    int state = controller.playState;
                    // nothing loaded yet: restore the playlist instead of toggling
                    if(state == 0 || state == -1) {
                        restoreLastPlaylist();
                        return START_NOT_STICKY;
                    }

                }
                togglePlayPause();
            } else if (action.equals("com.elrinix.app.lenovo.audioplayer.speed.value")) {
                // A missing extra falls back to 0.5, and the value is passed to the controller
                // unchanged.
                float speed = intent.getFloatExtra("speed_value",0.5f);
                Logger.i("get set speed = %f", speed);
                setSpeed(speed);
            } else if (action.equals("com.elrinix.app.lenovo.audioplayer.close")||action.equals("com.elrinix.app.lenovo.audioplayer.quit")) {
                // Both close and quit end here, and this is also where the sleep alarm built by
                // createCloseIntent lands.
                playState = 0;
                stopPlayback();
            } else if (action.equals("com.elrinix.app.lenovo.audioplayer.seek")) {
                // A missing extra gives -1, which seekTo drops; any value from 0 up is passed on
                // to seekToPercent.
                int progress = intent.getIntExtra("seek_position", -1);
                seekTo(progress);
            } else if (action.equals("com.elrinix.app.lenovo.audioplayer.seekback")) {
                seekBack();
            } else if (action.equals("com.elrinix.app.lenovo.audioplayer.seekforward")) {
                seekForward();
            } else if (action.equals("com.elrinix.app.lenovo.audioplayer.playlist")) {
                String eid = intent.getStringExtra("episode_id");
                String pid = intent.getStringExtra("podcast_id");
                // Any of the three extras may be null here; they are logged and passed on as they
                // are.
                String[] playlist = intent.getStringArrayExtra("episode_id_queue");
                Logger.i("set play list:%s, %s, %s", eid,pid,Arrays.toString(playlist));
                setPlaylist(eid, pid, playlist);
            } else if(action.equals("com.elrinix.app.lenovo.audioplayer.state")) {
                notifyState();
            }else if(action.equals(Intent.ACTION_MEDIA_BUTTON)){
                Logger.e("===audioplayerservice=ACTION_MEDIA_BUTTON="+Intent.ACTION_MEDIA_BUTTON);
                handleMediaButton(intent);
            }
        }

        return START_NOT_STICKY;
    }

    /**
     * Both filters feed the same receiver instance, so one unregister in onDestroy covers both.
     */
    private void registerHeadsetReceiver() {
        // register for wired headset
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, intentFilter);
        // register for bluetooth headset
        intentFilter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(headsetReceiver, intentFilter);
    }

    /**
     * stopSelf leads to onDestroy, which then finds controller already null and skips a second
     * reset.
     */
    private void stopPlayback() {
        if(controller != null) {
            controller.reset();
            controller = null;
        }
        stopSelf();
    }

    private void resumePlayback() {
        if (controller != null) {
            controller.resume();
        }
    }

    private void pausePlayback() {
        if (controller != null) {
            controller.pause();
        }
    }

    private void togglePlayPause() {
        Logger.i("---playpause---0");
        if(controller != null) {
            Logger.i("---playpause---1");
            controller.playPause();
        }
    }

    private void seekTo(int progress) {
        // Negative positions are dropped, including the -1 default from onStartCommand.
        if(controller != null && progress>=0)
            controller.seekToPercent(progress);
    }

    private void seekBack() {
        if (controller != null) {
            controller.rewind();
        }
    }

    private void seekForward() {
        Logger.e("==seekForward==");
        if (controller != null) {
            controller.fastForward();
        }
    }

    /**
     * The annotation tells lint that this method targets API 23 and up.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void setSpeed(float speed) {
        if (controller != null) {
            controller.setSpeed(speed);
        }
    }

    private void notifyState() {
        if (controller != null) {
            controller.refreshNotification();
        }
    }

    void playEpisode(String episodeId) {
        if (controller != null) {
            controller.playEpisodeById(episodeId);
        }
    }

    private void resumeEpisode(Episode episode) {
        if (controller != null) {
            controller.setPreviewEpisode(episode);
        }
    }

    final void setPlaylist(String eid, String pid, String[] playlist) {
        if (controller != null)
            controller.setPlaylist(eid, pid, playlist);
    }

    /**
     * Emits a single item on the io scheduler, where LoadPlaylistFunc maps it, then delivers the
     * result to RestorePlaylistAction, or any error to RestoreErrorAction, on the main thread. An
     * earlier restore that is still running is unsubscribed first, so only the latest one reports
     * back.
     */
    private void restoreLastPlaylist() {
        if(restoreSubscription != null && !restoreSubscription.isUnsubscribed()) {
            restoreSubscription.unsubscribe();
        }
        restoreSubscription = Observable.just("")
                .map(new LoadPlaylistFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RestorePlaylistAction(this), new RestoreErrorAction(this));
    }

    /**
     * Asks the running or newly started service to refresh its notification; like the other
     * request helpers, it needs App.appContext to be set.
     */
    public static void requestState() {
        Context context = App.appContext;
        Intent i = new Intent(context, AudioPlayerService.class);
        i.setAction("com.elrinix.app.lenovo.audioplayer.state");
        context.startService(i);
    }

    public static void requestSeekForward() {
        Context context = App.appContext;
        Intent i = new Intent(context, AudioPlayerService.class);
        i.setAction("com.elrinix.app.lenovo.audioplayer.seekforward");
        context.startService(i);
    }

    /**
     * Unlike the widget play/pause action, this always toggles directly and never triggers a
     * playlist restore.
     */
    public static void requestTogglePlay() {
        Logger.e("=actionPlayPause=");
        Context context = App.appContext;
        Intent i = new Intent(context, AudioPlayerService.class);
        i.setAction("com.elrinix.app.lenovo.audioplayer.playpause");
        sendIntent(i);
    }

    /**
     * Sends the pause action, not the toggle.
     */
    public static void requestPause() {
        Logger.e("=actionPlayPause=");
        Context context = App.appContext;
        Intent i = new Intent(context, AudioPlayerService.class);
        i.setAction("com.elrinix.app.lenovo.audioplayer.pause");
        sendIntent(i);
    }

    public static void requestSpeed(float speed) {
        Logger.e("=actionSpeed=%f", speed);
        Context context = App.appContext;
        Intent i = new Intent(context, AudioPlayerService.class);
        i.setAction("com.elrinix.app.lenovo.audioplayer.speed.value");
        i.putExtra("speed_value", speed);
        sendIntent(i);
    }

    public static void requestSeekBack() {
        Context context = App.appContext;
        Intent i = new Intent(context, AudioPlayerService.class);
        i.setAction("com.elrinix.app.lenovo.audioplayer.seekback");
        sendIntent(i);
    }

    public static void requestPlay(String episodeId) {
        Logger.e("=actionPlay=" + episodeId);
        Context context = App.appContext;
        Intent i = new Intent(context, AudioPlayerService.class);
        i.setAction("com.elrinix.app.lenovo.audioplayer.playepisode");
        i.putExtra("episode_id", episodeId);
        sendIntent(i);
    }

    public static void requestPlaylist(String eid, String pid, String[] playlist) {
        Context context = App.appContext;
        Intent i = new Intent(context, AudioPlayerService.class);
        i.setAction("com.elrinix.app.lenovo.audioplayer.playlist");
        i.putExtra("episode_id", eid);
        i.putExtra("podcast_id", pid);
        i.putExtra("episode_id_queue", playlist);
        sendIntent(i);
    }

    /**
     * Shared by most request helpers; it behaves the same as calling startService on the app
     * context, plus a log line.
     */
    private static void sendIntent(Intent i) {
        Logger.i("start service ");
        App.appContext.startService(i);
    }

    public static void requestSeek(int position) {
        Context context = App.appContext;
        Intent i = new Intent(context, AudioPlayerService.class);
        i.setAction("com.elrinix.app.lenovo.audioplayer.seek");
        i.putExtra("seek_position", position);
        sendIntent(i);
    }

    public static void requestClose() {
        Logger.e("=actionClose=");
        Context context = App.appContext;
        Intent i = new Intent(context, AudioPlayerService.class);
        i.setAction("com.elrinix.app.lenovo.audioplayer.close");
        context.startService(i);
    }

    /**
     * Schedules the close action with an RTC alarm, which fires at wall-clock time and does not
     * wake the device. Example: minutes = 30 gives now + 30 * 60 * 1000 = now + 1,800,000 ms. The
     * last factor is a long, so the final product is computed in long. Nothing happens if
     * App.appContext is null.
     */
    public static void setSleepClock(int minutes) {
        Logger.e("==setSleepClock==enter=");
        Context context = App.appContext;
        if(context!=null) {
            PendingIntent closeIntent = createCloseIntent();
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            long now = System.currentTimeMillis();
            am.set(AlarmManager.RTC, now + (minutes * 60 * 1000L), closeIntent);
            Logger.e("==setSleepClock==minutes=" + minutes);
        }
    }

    /**
     * AlarmManager matches alarms by an equal intent, so the fresh close intent from
     * createCloseIntent identifies the alarm set by setSleepClock.
     */
    public static void cancelSleepClock() {
        Logger.e("==cancelSleepClock==enter=");
        Context context = App.appContext;
        if(context!=null) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(createCloseIntent());
            Logger.e("==cancelSleepClock==1111=");
        }
    }

    /**
     * Request code 0 and the close action make this intent equal each time it is built;
     * FLAG_CANCEL_CURRENT cancels any earlier pending intent for it before creating a new one.
     */
    private static PendingIntent createCloseIntent() {
        Intent intent = new Intent(App.appContext, AudioPlayerService.class);
        intent.setAction("com.elrinix.app.lenovo.audioplayer.close");
        return PendingIntent.getService(App.appContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Reached only for ACTION_MEDIA_BUTTON intents started on this service; the controller
     * receives the whole intent.
     */
    private void handleMediaButton(Intent intent) {
        if (controller != null)
            controller.handleMediaButton(intent);
    }

}
