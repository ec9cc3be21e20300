/*
 * Tests the app's background work: the hourly sync alarm, push messages, the device token and
 * upgrades of the local database. Each test sets up the device through shared helpers from
 * DownloadTest and AppHost, such as network, storage, sign-in and stored episodes. It then fires
 * the trigger: an alarm, a delivered push or a fresh start on an older database. It waits by
 * calling runServices inside each waitFor condition, so the app's services keep running until the
 * stored result appears. The tests read their results back from the podcast database, shared
 * preferences, Robolectric's shadows of the alarm, notification and package managers, and the stub
 * server's recorded data.
 */
package com.elrinix.app.podcast;

import static com.elrinix.app.podcast.DownloadTest.episode;
import static com.elrinix.app.podcast.DownloadTest.onWifi;
import static com.elrinix.app.podcast.DownloadTest.storageMounted;
import static com.elrinix.app.podcast.DownloadTest.waitForState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.db.PodcastUpdateDao;
import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.PlayPosition;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.ui.comments.CommentsActivity;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.ui.player.AudioPlayerActivity;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.http.HttpHandler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.PodcastServer;

public class BackgroundTest extends AppHost {
    static final String SYNC_TAG = "com.elrinix.app.lenovo.FOLLOWING_SYNC_TASK_TAG";

    /** Each test ends with the app's background work done, as it would be before the process ends. */
    @After
    public void backgroundWorkEnds() {
        settle();
    }

    /**
     * Robolectric's shadow of the real AlarmManager, so the tests can list the scheduled alarms
     * and fire one on demand.
     */
    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** The hourly sync's alarm, as App.onCreate set it, or null. */
    static ShadowAlarmManager.ScheduledAlarm syncAlarm() {
        // Each alarm is matched by the "tag" extra of the intent saved in its PendingIntent, not
        // by its time. Null when none matches, which is what exitingTheAppCancelsTheHourlySync
        // expects after exitApp.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (SYNC_TAG.equals(intent.getStringExtra("tag"))) return alarm;
        }
        return null;
    }

    /**
     * What the user had on the device from an earlier visit: the podcast as the server has it, with
     * only its episodes published before the given time.
     */
    static List<Episode> storedBefore(String podcastId, long publishedBefore) throws Exception {
        // The podcast is fetched synchronously from the stub server, with "p" + id as its tag. For
        // "101" the tag is "p101".
        Podcast podcast = RetrofitClient.getApi().getPdcInfoSync(podcastId, "p" + podcastId, 2, 1).execute().body().getPodcast();
        List<Episode> older = new ArrayList<>();
        for (Episode e : podcast.getEpisodes()) {
            // publish_time is stored as a numeric string. A value that does not parse throws
            // NumberFormatException and fails the test.
            if (Long.parseLong(e.getPublish_time()) < publishedBefore) older.add(e);
        }
        // The podcast row is saved with all its metadata, but only the older episodes are saved.
        // Any newer episode on the server is then new to the next sync.
        PodcastDbManager.getInstance().savePodcast(podcast);
        PodcastDbManager.getInstance().saveEpisodes(older);
        return older;
    }

    static Podcast podcast(String id) {
        // Checked exceptions become AssertionError so the helper can be called inside waitFor
        // lambdas.
        try {
            return PodcastDbManager.getInstance().getPodcast(id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static List<String> deletedBroadcasts() {
        List<String> podcastIds = new ArrayList<>();
        // The receiver is registered before the sync runs, so no deletion broadcast is missed. The
        // returned list fills in as broadcasts arrive, one podcast_id per deleted-episode
        // broadcast.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                podcastIds.add(intent.getStringExtra("podcast_id"));
            }
        }, new IntentFilter("com.elrinix.app.lenovo.episode_delelted_action"));
        return podcastIds;
    }

    @Test
    public void theHourlySyncStoresNewEpisodesDownloadsTheNewestDropsDeletedOnesAndResumes() throws Exception {
        onWifi();
        storageMounted();
        signIn();
        List<Episode> older = storedBefore("101", 1779357600L);
        // The first stored episode is saved again under id 1099 as an extra row. The test expects
        // the sync to drop that row and to report podcast 101 as changed.
        Episode gone = older.get(0);
        gone.setId("1099");
        PodcastDbManager.getInstance().saveEpisode(gone);
        // Episode 1019 is marked as a failed download, so the test can check that the sync resumes
        // it to SUCCESS.
        Episode interrupted = episode("1019");
        interrupted.setState(HttpHandler.State.FAILURE);
        App.getDatabase().update(interrupted, "state");
        List<String> deleted = deletedBroadcasts();

        ShadowAlarmManager.ScheduledAlarm alarm = syncAlarm();
        // The sync repeats every 3600 × 1000 = 3,600,000 ms, one hour.
        assertEquals(3600 * 1000L, alarm.getIntervalMs());
        alarms().fireAlarm(alarm);
        waitFor("the deleted episode reported", () -> {
            runServices();
            return !deleted.isEmpty();
        });
        assertEquals("101", deleted.get(0));
        assertNull(episode("1099"));
        // Episodes 1021 to 1023 must be stored but not downloaded (state NULL); only the newest,
        // 1024, is expected to download.
        for (String id : new String[]{"1021", "1022", "1023"}) {
            assertEquals(HttpHandler.State.NULL, episode(id).getState());
        }
        waitForState("1024", HttpHandler.State.SUCCESS);
        waitForState("1019", HttpHandler.State.SUCCESS);
        // settle lets the background work finish before the update time is read, so the assertion
        // does not run ahead of the sync's final write.
        settle();
        assertTrue(new PodcastUpdateDao().getLastUpdateTime("101") > 0);
    }

    @Test
    public void theSyncDownloadsNothingOnceThePodcastHasAsManyDownloadsAsTheSettingKeeps() throws Exception {
        onWifi();
        storageMounted();
        signIn();
        // Keeps one unplayed download. Marking 1020 as downloaded below means podcast 101 already
        // holds as many downloads as the setting allows.
        SharedPrefs.putIntPref(app(), "keep_unplayed_count_key", 1);
        storedBefore("101", 1779357600L);
        Episode downloaded = episode("1020");
        downloaded.setState(HttpHandler.State.SUCCESS);
        App.getDatabase().update(downloaded, "state");

        syncStoresTheNewestEpisodeWithoutDownloadingIt();
    }

    @Test
    public void theSyncDownloadsNothingWhenAutoDownloadIsOff() throws Exception {
        onWifi();
        storageMounted();
        signIn();
        SharedPrefs.putBooleanPref(app(), "auto_download_new_episodes", false);
        storedBefore("101", 1779357600L);

        syncStoresTheNewestEpisodeWithoutDownloadingIt();
    }

    /** Runs the hourly sync: the newest episode is stored and not downloaded. */
    static void syncStoresTheNewestEpisodeWithoutDownloadingIt() {
        alarms().fireAlarm(syncAlarm());
        waitFor("the new episodes", () -> {
            runServices();
            return episode("1024") != null;
        });
        // settle gives any download the sync might start its chance to run. Without it, the NULL
        // state could be read before the downloader had acted, and the test would pass for the
        // wrong reason.
        settle();
        assertEquals(HttpHandler.State.NULL, episode("1024").getState());
    }

    @Test
    public void exitingTheAppCancelsTheHourlySync() {
        assertNotNull(syncAlarm());
        ((App) app()).exitApp();
        assertNull(syncAlarm());
    }

    @Test
    public void openingTheChannelsSyncsTheFollowedPodcastsAtOnce() throws Exception {
        storageMounted();
        signIn();
        storedBefore("101", 1779357600L);
        // After the launch and 3000 ms on the clock, the next activity must be the channels
        // screen. Opening it alone must bring in the new episode, without the alarm being fired.
        launch();
        later(3000);
        Activity channels = next();
        assertTrue(channels instanceof ChannelsActivity);
        waitFor("the new episodes", () -> {
            runServices();
            return episode("1024") != null;
        });
    }

    static Map<String, String> push(String action, String episodeId, String podcastId, String message) {
        Map<String, String> data = new HashMap<>();
        // Builds the push's "data" value as a JSON string, with "e" + episodeId and "p" +
        // podcastId as tags. push("newEpisode", "1024", "101", …) gives episode_id_tag "e1024" and
        // podcast_id_tag "p101". "message" carries the notification's text.
        data.put("data", "{\"action\":\"" + action + "\",\"title\":\"Elrinix\",\"episode_id\":\"" + episodeId
                + "\",\"episode_id_tag\":\"e" + episodeId + "\",\"podcast_id\":\"" + podcastId
                + "\",\"podcast_id_tag\":\"p" + podcastId + "\"}");
        data.put("message", message);
        return data;
    }

    /** The push notifications shown (on the new-episode channel, apart from the downloader's). */
    static List<Notification> notifications() {
        List<Notification> shown = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Filtering on the channel id leaves out the downloader's foreground notification,
            // which the same manager also holds.
            if ("new_episode_channel_id".equals(n.getChannelId())) shown.add(n);
        }
        return shown;
    }

    @Test
    public void aNewEpisodePushNotifiesCountsUpdatesThePodcastAndOpensTheEpisode() {
        onWifi();
        storageMounted();
        signIn();
        // A fake launcher that answers the BADGE_COUNT_UPDATE intent, so the app finds a receiver
        // and sends its badge broadcast.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = launcher.resolvePackageName = "com.example.launcher";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
        FirebaseMessagingService.deliver(app(), push("newEpisode", "1024", "101", "Weekly 24: Year-end wrap-up"), null);
        waitFor("the podcast updated", () -> {
            runServices();
            return podcast("101") != null && episode("1024") != null && !notifications().isEmpty();
        });
        Notification shown = notifications().get(0);
        assertEquals(app().getString(R.string.there_is_a_new_episode_published), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Weekly 24: Year-end wrap-up", shown.extras.getString(Notification.EXTRA_TEXT));
        // The per-podcast counter is keyed by podcast id, so one push for podcast 101 gives 1.
        assertEquals(1, SharedPrefs.getIntPref(app(), "count_new_episode_of_101", 0));
        Intent badge = null;
        // The last badge broadcast sent is the one checked, so a later one with another count
        // would be the one compared.
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) badge = sent;
        }
        assertEquals(1, badge.getIntExtra("badge_count", 0));
        // The episode's download is awaited and settled before the notification is tapped, so
        // opening the player does not race the downloader.
        waitForState("1024", HttpHandler.State.SUCCESS);
        settle();

        start(shadowOf(shown.contentIntent).getSavedIntent());
        Activity player = follow("the episode");
        assertTrue(player instanceof AudioPlayerActivity);
        assertTrue(screen(player).contains("Weekly 24: Year-end wrap-up"));
    }

    @Test
    public void aPushForAPodcastSwitchedOffIsCountedButNotShown() {
        signIn();
        // The notification switch is per podcast: its key ends in the podcast id.
        SharedPrefs.putBooleanPref(app(), "new_episode_notification_switch_101", false);
        FirebaseMessagingService.deliver(app(), push("newEpisode", "1024", "101", "Weekly 24: Year-end wrap-up"), null);
        waitFor("the podcast updated", () -> {
            runServices();
            return episode("1024") != null && podcast("101") != null;
        });
        settle();
        assertEquals(1, SharedPrefs.getIntPref(app(), "count_new_episode_of_101", 0));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aPushWithoutDataOrActionShowsNothing() {
        signIn();
        Map<String, String> noData = new HashMap<>();
        noData.put("message", "Weekly 24: Year-end wrap-up");
        // The two pushes fail in different ways. One has no "data" entry at all, and the other has
        // data with no "action".
        FirebaseMessagingService.deliver(app(), noData, null);
        Map<String, String> noAction = push("newEpisode", "1024", "101", "Weekly 24: Year-end wrap-up");
        noAction.put("data", "{\"podcast_id\":\"101\"}");
        FirebaseMessagingService.deliver(app(), noAction, null);
        // Nothing appears when these pushes are ignored, so there is nothing to wait for. settle,
        // then 100 ms on the clock, gives the app its chance to act before the absence is checked.
        settle();
        later(100);
        assertTrue(notifications().isEmpty());
        assertEquals(0, SharedPrefs.getIntPref(app(), "count_new_episode_of_101", 0));
    }

    @Test
    public void aNewCommentPushLeadsToTheEpisodesComments() {
        signIn();
        FirebaseMessagingService.deliver(app(), push("new_comment_received", "1001", "101", "Sam replied to your comment"), null);
        waitFor("the notification", () -> {
            runServices();
            return !notifications().isEmpty();
        });
        Notification shown = notifications().get(0);
        assertEquals(app().getString(R.string.comments_notification), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sam replied to your comment", shown.extras.getString(Notification.EXTRA_TEXT));

        start(shadowOf(shown.contentIntent).getSavedIntent());
        Activity comments = follow("the comments");
        assertTrue(comments instanceof CommentsActivity);
        assertEquals("1001", comments.getIntent().getStringExtra("episode_id"));
    }

    @Test
    public void aNewDeviceTokenIsStoredWhereTheUpdaterReadsItAndSentToTheServer() throws Exception {
        signIn();
        // Once stored, the token is flagged as pending: isGcmTokenUpdate is true until the token
        // has been sent.
        String token = FirebaseInstanceId.getInstance().getToken();
        waitFor("the token stored", () -> {
            runServices();
            return token.equals(SharedPrefs.getGcmToken());
        });
        assertTrue(SharedPrefs.isGcmTokenUpdate());

        launch();
        later(3000);
        assertTrue(next() instanceof ChannelsActivity);
        // The flag clears once the channels screen has sent the token, so its clearing marks the
        // upload as done.
        waitFor("the token sent", () -> !SharedPrefs.isGcmTokenUpdate());
        JsonObject device = null;
        // The stub server's recorded data holds a "devices" array. The entry whose device_token
        // matches is checked for the user, the device id and the device type.
        for (JsonElement d : new JsonParser().parse(PodcastServer.start().data()).getAsJsonObject().getAsJsonArray("devices")) {
            if (token.equals(d.getAsJsonObject().get("device_token").getAsString())) device = d.getAsJsonObject();
        }
        assertEquals(EMAIL, device.get("user").getAsString());
        assertEquals("a1b2c3d4e5f60718", device.get("device_id").getAsString());
        assertEquals("android", device.get("device_type").getAsString());
    }

    /** A category's channels as the categories screen opens them. */
    static RecyclerView category(String id, int count) {
        // The category id is passed as an extra on ChannelsActivity, the same screen that lists
        // all channels.
        Activity category = start(new Intent(app(), ChannelsActivity.class).putExtra("category_id", id));
        RecyclerView list = category.findViewById(R.id.rv_channels_list);
        waitFor("the category's podcasts", () -> {
            runServices();
            // Both the expected count and a hidden loading bar are required. A list filled from
            // the device first and then reloaded from the server would otherwise pass too early.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count
                    && category.findViewById(R.id.pb_loading).getVisibility() != android.view.View.VISIBLE;
        });
        // The activity is finished so each call opens a new screen. The returned list stays
        // readable for its texts.
        category.finish();
        return list;
    }

    /** On a fresh install, after the channels: a category from the server, and again from the device. */
    @Test
    public void aFreshInstallKeepsACategorysPodcastsForItsNextVisit() {
        signIn();
        launch();
        later(3000);
        Activity all = next();
        RecyclerView allList = all.findViewById(R.id.rv_channels_list);
        waitFor("the channels", () -> {
            runServices();
            return allList.getAdapter() != null && allList.getAdapter().getItemCount() == 4;
        });

        // The first call loads category 1 from the server and stores it. The second call must show
        // the same two podcasts, read back from the device.
        category("1", 2);
        RecyclerView again = category("1", 2);
        assertTrue(PodcastScreenTest.texts(again).contains("Elrinix Weekly"));
        assertTrue(PodcastScreenTest.texts(again).contains("Leadership Talks"));
    }

    /**
     * The app as a user had it at an older database version (the tables as that version's
     * migration step expects them, with a download, a play position and a podcast), started anew.
     */
    static void startWithDatabaseOfVersion(int version) throws Exception {
        // Deleting the database file first means every version starts from empty tables.
        app().deleteDatabase(PbConf.DB_NAME);
        // Opening at the old version number writes that version into the file, so initDatabase
        // sees an upgrade from it.
        DbUtils old = DbUtils.create(app(), PbConf.DB_NAME, version, null);
        Episode downloaded = new Episode();
        downloaded.setId("1001");
        downloaded.setPodcast_id("101");
        downloaded.setTitle("Weekly 1: Quarterly results in plain words");
        downloaded.setPublish_time("1767261600");
        downloaded.setState(HttpHandler.State.SUCCESS);
        downloaded.setFileSavePath("/sdcard/media_files/101/1001.epi");
        downloaded.setFileLength(320044);
        downloaded.setProgress(320044);
        // The episode is saved before updateAt is dropped, because the save writes every column of
        // the current model. The column is then removed to match older tables.
        old.save(downloaded);
        old.execNonQuery("ALTER TABLE Episode DROP COLUMN updateAt");
        old.save(new PlayPosition("1001", "audio", 12000));
        Podcast podcast = new Podcast();
        podcast.setId("101");
        podcast.setId_tag("p101");
        podcast.setTitle("Elrinix Weekly");
        old.save(podcast);
        // Only version 4's tables get the company_cate_id column, added after the podcast row is
        // saved.
        if (version == 4) old.execNonQuery("ALTER TABLE Podcast ADD COLUMN company_cate_id TEXT");

        ((App) app()).initDatabase();
        // PodcastDbManager keeps its own static DbUtils. It is pointed at the migrated database so
        // getInstance reads the upgraded file and not the handle from before.
        Field dbUtils = PodcastDbManager.class.getDeclaredField("dbUtils");
        dbUtils.setAccessible(true);
        dbUtils.set(null, App.getDatabase());
    }

    @Test
    public void eachOlderDatabaseIsBroughtToVersion5WithItsDataKept() throws Exception {
        for (int version = 1; version <= 4; version++) {
            startWithDatabaseOfVersion(version);
            PodcastDbManager db = PodcastDbManager.getInstance();
            // The file is opened read-only straight from disk, so the stored schema version itself
            // is checked as 5.
            try (SQLiteDatabase file = SQLiteDatabase.openDatabase(app().getDatabasePath(PbConf.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
                assertEquals(5, file.getVersion());
            }
            Episode kept = db.getEpisode("1001");
            assertEquals("from version " + version, HttpHandler.State.SUCCESS, kept.getState());
            assertEquals("/sdcard/media_files/101/1001.epi", kept.getFileSavePath());
            assertEquals(320044, kept.getProgress());
            assertEquals(12000, db.getPlayPosition("1001"));
            // Versions 1 and 2 drop the podcasts, which the server gives again.
            assertEquals(version <= 2 ? null : "Elrinix Weekly", version <= 2 ? db.getPodcast("101") : db.getPodcast("101").getTitle());

            // Writing an episode with updateAt checks that the migration added the column back.
            // Updating 1001 checks that rows carried over can still be saved.
            Episode fresh = new Episode();
            fresh.setId("1002");
            fresh.setPodcast_id("101");
            fresh.setUpdateAt(1767866400000L);
            db.saveEpisode(fresh);
            kept.setTitle("Weekly 1 (updated)");
            db.saveEpisode(kept);
            assertEquals(1767866400000L, db.getEpisode("1002").getUpdateAt());
            assertEquals("Weekly 1 (updated)", db.getEpisode("1001").getTitle());
            Podcast leadership = new Podcast();
            leadership.setId("104");
            leadership.setId_tag("p104");
            // deletePodcast is called with "1", then one podcast is saved under category "1". The
            // category write path must work on the migrated tables.
            db.deletePodcast("1");
            db.savePodcastsInCategory(java.util.Collections.singletonList(leadership), "1");
            assertEquals("p104", db.getPodcast("104").getId_tag());
        }
    }
}
