package com.elrinix.app.podcast.ui.personalcenter;

import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.utils.SharedPrefs;

import rx.functions.Action1;

/**
 * Reads one podcast's notification switch (on when never set, as the push service reads it) and
 * shows it in the list on the main thread.
 */
class NotificationPodcastAction implements Action1<Podcast> {
    final NotificationSettingsActivity activity;

    NotificationPodcastAction(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(final Podcast podcast) {
        // One key per podcast id, for example id 7 reads new_episode_notification_switch_7; a
        // missing key means on.
        final boolean notify = SharedPrefs.getBooleanPref(activity, "new_episode_notification_switch_" + podcast.getId(), true);
        // runOnUiThread runs at once on the main thread and otherwise posts the update there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.adapter.updateChecked(podcast, notify);
            }
        });
    }
}
