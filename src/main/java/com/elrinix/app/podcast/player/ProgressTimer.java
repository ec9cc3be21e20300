/*
 * Drives periodic progress updates for one AudioPlayer. start schedules a ProgressUpdater to run
 * every second after a one-second delay, and stop cancels it. The updater writes position,
 * duration and the reused PlayerProgressEvent back into this object's fields.
 */
package com.elrinix.app.podcast.player;

import com.elrinix.app.podcast.event.PlayerProgressEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ProgressTimer {

    /**
     * Static, so every ProgressTimer shares this single scheduler thread and ticks from different
     * timers run one after another.
     */
    private static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);


    AudioPlayer player;
    PlayerProgressEvent progress;
    private ScheduledFuture future;
    int position = 0;
    int duration = 0;

    public ProgressTimer(AudioPlayer audioPlayer) {
        this.player = audioPlayer;
        this.progress = new PlayerProgressEvent(0);
        this.duration = 0;
        this.position = 0;
    }


    Runnable updateTask = new ProgressUpdater(this);

    public void start() {
        if (future != null) {
            // Calling start twice first cancels the earlier schedule, so each timer has at most
            // one task; cancel(false) lets a tick already running finish.
            future.cancel(false);
        }
        future = scheduler.scheduleWithFixedDelay(updateTask, 1, 1, TimeUnit.SECONDS);
    }

    public void stop() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }
}
