/*
 * The task ProgressTimer runs once a second. While the player is in state 3, it copies position
 * and duration into the timer's shared PlayerProgressEvent, posts that event on the EventBus and
 * to the widget, and saves a bookmark. A null player stops the timer. Exceptions are caught
 * because a scheduled task that throws is not run again by the executor.
 */
package com.elrinix.app.podcast.player;

import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.model.Episode;

import org.greenrobot.eventbus.EventBus;

import com.elrinix.app.podcast.db.PodcastDbManager;

class ProgressUpdater implements Runnable {
    final ProgressTimer tracker;

    ProgressUpdater(ProgressTimer tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        try {
            if (tracker.player != null) {
                if (tracker.player.getState() == 3) {
                    tracker.position = tracker.player.getPosition();
                    tracker.duration = tracker.player.getDurationSeconds();
                    tracker.progress.setDuration(tracker.duration);
                    tracker.progress.setPlayerDuration(tracker.player.getPlayerDuration());
                    tracker.progress.setPosition(tracker.position);
                    // Computes the percentage as a float before truncating, e.g. position 30 of
                    // duration 120 gives 30 * 100.0 / 120 = 25.
                    tracker.progress.setProgress((int) (tracker.position * 100.0f / tracker.duration));

                    EventBus.getDefault().post(tracker.progress);
                    PlayerWidgetProvider.sendProgress(App.appContext, tracker.progress);
                    /* Start Bookmark */
                    Episode playing = tracker.player.getPlayingEpisode();
                    if (playing != null && tracker.position > 0 && tracker.duration > 0) {
                        // The position is saved only when it is a multiple of 10, e.g. 10, 20 or
                        // 30. A tick whose position skips such a value writes nothing that round.
                        if (tracker.position % 10 == 0) {
                            PodcastDbManager.getInstance().saveOrUpdatePlayPosition(playing.getId(), playing.getId_tag(), tracker.position);
                        }
                    }
                /* End Bookmark */
                }
            } else {
                tracker.stop();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
