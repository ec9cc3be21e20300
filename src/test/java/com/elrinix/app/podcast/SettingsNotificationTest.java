/*
 * Tests the per-podcast switches for new-episode notifications. Helpers open the settings screen
 * with its four podcasts, read each row's toggle and title, simulate a server push for a podcast,
 * and count posted notifications by text. A switch is stored under
 * new_episode_notification_switch_ plus the podcast id held in the toggle's tag, and it is on by
 * default. The push helper returns only after the app has recorded the podcast's update, so a
 * missing notification can be asserted afterwards.
 */
package com.elrinix.app.podcast;

import static com.elrinix.app.podcast.SettingsTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.db.PodcastUpdateDao;
import com.elrinix.app.podcast.ui.personalcenter.NotificationSettingsActivity;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class SettingsNotificationTest extends AppHost {

    static Activity notificationSettings() {
        tap(openSettings(HomeChannelsTest.openChannels()), R.id.lmNewEpisodesNotification);
        Activity screen = next();
        assertTrue(screen instanceof NotificationSettingsActivity);
        RecyclerView list = screen.findViewById(R.id.rv_channel_list);
        // Four podcasts are expected, and allToggles relies on exactly that many rows.
        waitFor("the podcasts", () -> list.getAdapter().getItemCount() == 4);
        return screen;
    }

    static ToggleButton toggle(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_channel_list);
        // No scroll or layout is forced, so the position must already be bound. If it is not,
        // findViewHolderForAdapterPosition returns null and this throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tb_notify);
    }

    static String title(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_channel_list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_podcast_title)).getText().toString();
    }

    /**
     * True when all four toggles match checked; stops at the first that does not.
     */
    static boolean allToggles(Activity screen, boolean checked) {
        for (int i = 0; i < 4; i++) {
            if (toggle(screen, i).isChecked() != checked) return false;
        }
        return true;
    }

    /** The server pushes a new episode of the podcast; returns once the app has handled it. */
    static void newEpisodePush(String podcastId, String message) throws Exception {
        // Records the podcast's last update time before the push. The wait below ends only once
        // that time has grown, which shows the handler ran even when no notification is posted.
        long updated = new PodcastUpdateDao().getLastUpdateTime(podcastId);
        Map<String, String> data = new HashMap<>();
        // message is placed into the JSON without escaping, so it must contain no double quote or
        // backslash. The episode id 9001 and the tags e9001 and p plus the podcast id are fixed.
        data.put("data", "{\"action\":\"newEpisode\",\"title\":\"" + message + "\",\"episode_id\":\"9001\",\"episode_id_tag\":\"e9001\","
                + "\"podcast_id\":\"" + podcastId + "\",\"podcast_id_tag\":\"p" + podcastId + "\"}");
        data.put("message", message);
        FirebaseMessagingService.deliver(app(), data, null);
        // Lets the service work started by the delivery run before polling begins.
        runServices();
        waitFor("the push handled", () -> {
            try {
                return new PodcastUpdateDao().getLastUpdateTime(podcastId) > updated;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Counts posted notifications whose EXTRA_TEXT equals message. String.valueOf turns a missing
     * extra into "null", which matches no real message here.
     */
    static int notificationsSaying(String message) {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        int count = 0;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (message.equals(String.valueOf(n.extras.get(Notification.EXTRA_TEXT)))) count++;
        }
        return count;
    }

    @Test
    public void aPodcastSwitchedOffGetsNoNewEpisodeNotificationWhileTheOthersDo() throws Exception {
        Activity screen = notificationSettings();
        assertTrue("every podcast notifies until switched off", allToggles(screen, true));
        assertEquals("Elrinix Weekly", title(screen, 0));
        // The tags hold podcast ids, so the pushes below target the first podcast (switched off)
        // and the second (left on).
        String switchedOff = (String) toggle(screen, 0).getTag();
        String stillOn = (String) toggle(screen, 1).getTag();

        PlayerAudioTest.touch(toggle(screen, 0));
        assertFalse(toggle(screen, 0).isChecked());
        // The default of true means this passes only if false was actually stored.
        assertFalse(SharedPrefs.getBooleanPref(app(), "new_episode_notification_switch_" + switchedOff, true));

        newEpisodePush(switchedOff, "Weekly 25 is out");
        // The switched-off podcast's push is handled but posts nothing, while the other podcast
        // gets exactly one notification.
        assertEquals(0, notificationsSaying("Weekly 25 is out"));
        newEpisodePush(stillOn, "A new talk");
        assertEquals(1, notificationsSaying("A new talk"));
    }

    @Test
    public void allOffAndAllOnSetEverySwitchAndAreKept() {
        Activity screen = notificationSettings();
        tap(screen, R.id.tv_all_off);
        waitFor("every switch off", () -> allToggles(screen, false));
        // 101 to 104 are the four podcasts' ids; all off stores false for each.
        for (String id : new String[]{"101", "102", "103", "104"}) {
            assertFalse(SharedPrefs.getBooleanPref(app(), "new_episode_notification_switch_" + id, true));
        }
        // Turns the third podcast back on by itself.
        PlayerAudioTest.touch(toggle(screen, 2));
        // A fresh activity reads the stored switches, so only row 2 should be on.
        Activity reopened = start(new Intent(app(), NotificationSettingsActivity.class));
        RecyclerView list = reopened.findViewById(R.id.rv_channel_list);
        waitFor("the stored switches", () -> list.getAdapter().getItemCount() == 4 && toggle(reopened, 2).isChecked());
        assertFalse(toggle(reopened, 0).isChecked() || toggle(reopened, 1).isChecked() || toggle(reopened, 3).isChecked());

        tap(reopened, R.id.tv_all_on);
        waitFor("every switch on", () -> allToggles(reopened, true));
        // The default of false means this passes only if all on stored true.
        assertTrue(SharedPrefs.getBooleanPref(app(), "new_episode_notification_switch_104", false));
    }

    @Test
    public void withNoPodcastsStoredTheScreenSaysSo() {
        // With no sign-in, no podcasts are stored, so the list stays empty and the hint shows.
        Activity screen = start(new Intent(app(), NotificationSettingsActivity.class));
        waitFor("the empty hint", () -> screen.findViewById(R.id.tv_empty_hint).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_channel_list)).getAdapter().getItemCount());
    }
}
