/*
 * Checks the channels screen that sign-in and launch lead to, and holds the helpers the other
 * screen tests share. Tests bring the app up to a four-podcast list, then find rows by their
 * joined visible text, drive the navigation drawer by stepping its slide, and answer the
 * mobile-data question through whichever AlertDialog type is showing. Push messages are delivered
 * through the messaging service, and the intent of the notification shown for each one is started
 * as if it were tapped. Started intents are consumed from Robolectric's queue in order. Server
 * data is edited reflectively so that reading the local copy can be told apart from fetching
 * again.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.app.Service;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.player.AudioPlayerService;
import com.elrinix.app.podcast.ui.comments.CommentsActivity;
import com.elrinix.app.podcast.ui.favorite.FavoriteActivity;
import com.elrinix.app.podcast.ui.history.PlayHistoryActivity;
import com.elrinix.app.podcast.ui.home.CategoryActivity;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.ui.home.PodcastActivity;
import com.elrinix.app.podcast.ui.newhome.HomePageActivity;
import com.elrinix.app.podcast.ui.pdf.PdfReaderActivity;
import com.elrinix.app.podcast.ui.personalcenter.SettingsActivity;
import com.elrinix.app.podcast.ui.player.AudioPlayerActivity;
import com.elrinix.app.podcast.ui.player.VPlayerActivity;
import com.elrinix.app.podcast.ui.search.EpisodeSearchActivity;
import com.elrinix.app.podcast.utils.AppPrefs;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The channels screen, the home the launcher and sign-in open, and the intents the notifications
 * send it.
 */
public class HomeChannelsTest extends AppHost {

    /** Signs in and opens the app as a user does, up to the channels list with the server's four channels. */
    static Activity openChannels() {
        signIn();
        launch();
        later(3000);
        Activity channels = next();
        assertTrue(channels instanceof ChannelsActivity);
        RecyclerView list = channels.findViewById(R.id.rv_channels_list);
        // Requires four adapter items and at least one laid-out child: the adapter count alone can
        // be reached before any row is drawn.
        waitFor("the channels", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        idle();
        return channels;
    }

    /** The row of a list that shows the given text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches any part of a row's joined text, so a text contained in a longer title also
            // selects that row; the first matching row wins.
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    static String texts(View view) {
        // A TextView, buttons included, adds its text and a newline; a group adds its children's
        // texts depth-first in child order, and any other view adds nothing. A row with a title A
        // and a date B gives A\nB\n.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static DrawerLayout drawer(Activity activity) {
        // Takes the first child of the content frame as the DrawerLayout; a screen laid out
        // otherwise fails on the cast.
        return (DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Lets the drawer's slide run its frames, as the screen drawing it would. */
    static void slide(DrawerLayout drawer) {
        // Sixty steps of 16 ms, just under a second, each followed by computeScroll so the
        // drawer's settling advances by the elapsed time.
        for (int i = 0; i < 60; i++) {
            later(16);
            drawer.computeScroll();
        }
        idle();
    }

    /**
     * Opens the screen's drawer from the title bar and taps each entry: the drawer closes and the
     * entry's screen starts (none for a null one).
     */
    static void drawerEntriesOpen(Activity screen, Object[][] entries) {
        DrawerLayout drawer = drawer(screen);
        for (Object[] entry : entries) {
            // The drawer is opened again for every entry, because each tap below closes it.
            tap(screen, R.id.left_btn);
            slide(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            tap(screen, (Integer) entry[0]);
            slide(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            // A null class marks an entry that only closes the drawer, like the close icon, and
            // must start nothing.
            if (entry[1] == null) {
                assertNull(started());
            } else {
                assertStarted((Class<?>) entry[1]);
            }
        }
    }

    /** The message of the dialog on screen, null when none shows. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog can be one already dismissed, so isShowing tells an answered question
        // from one still waiting.
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Presses a button of the dialog on screen. */
    static void answer(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Handles both the framework and the support AlertDialog; any other dialog fails on the
        // cast, and with no dialog the null cast passes and getButton throws NullPointerException.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        }
        // Runs the work the click queued, so its effects are visible when this returns.
        idle();
    }

    /** The server sends a push message; returns the intent of the notification the app shows for it. */
    static Intent push(String action, String episodeId, String podcastId, String message) {
        Map<String, String> data = new HashMap<>();
        // The JSON is built by concatenation, and the tags are the ids with an e or p in front:
        // episode 1003 of podcast 101 gives e1003 and p101.
        data.put("data", "{\"action\":\"" + action + "\",\"title\":\"" + message + "\",\"episode_id\":\"" + episodeId
                + "\",\"episode_id_tag\":\"e" + episodeId + "\",\"podcast_id\":\"" + podcastId + "\",\"podcast_id_tag\":\"p" + podcastId + "\"}");
        data.put("message", message);
        FirebaseMessagingService.deliver(app(), data, null);
        runServices();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = new Notification[1];
        waitFor("the notification", () -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                // String.valueOf turns a missing text into the string null so the comparison
                // cannot throw; when several notifications carry the same text, the last one
                // listed is kept.
                if (message.equals(String.valueOf(n.extras.get(Notification.EXTRA_TEXT)))) shown[0] = n;
            }
            return shown[0] != null;
        });
        // The shadow of the notification's PendingIntent returns the Intent it wraps, which the
        // test can start as if the notification were tapped.
        return shadowOf(shown[0].contentIntent).getSavedIntent();
    }

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the active network so later connectivity queries report none.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** The next activity the app started, not brought up. */
    static Intent started() {
        // Pops the intent from Robolectric's queue, so each call returns the next one and null
        // once the queue is empty.
        return shadowOf(app()).getNextStartedActivity();
    }

    static void assertStarted(Class<?> screen) {
        Intent intent = started();
        // On failure the message names the intent actually found, or null.
        assertTrue("expected " + screen.getSimpleName() + ", got " + intent, intent != null
                && intent.getComponent().getClassName().equals(screen.getName()));
    }

    /** Changes a name in the server stand-in's data, as the company's editor would. */
    static void renameOnServer(String list, int index, String field, String name) throws Exception {
        // Reads the server object's private data field reflectively and walks it with reflective
        // getAsJsonArray and get calls; addProperty replaces the value of an existing field.
        Object server = stub.PodcastServer.start();
        Field stored = server.getClass().getDeclaredField("data");
        stored.setAccessible(true);
        Object data = stored.get(server);
        Object items = data.getClass().getMethod("getAsJsonArray", String.class).invoke(data, list);
        Object item = items.getClass().getMethod("get", int.class).invoke(items, index);
        Method add = item.getClass().getMethod("addProperty", String.class, String.class);
        // The write holds the server object's lock, so it cannot interleave with code that
        // synchronizes on the same object.
        synchronized (server) {
            add.invoke(item, field, name);
        }
    }

    @Test
    public void channelsShowTheServersPodcastsWithNewEpisodeBadgesAndOpenThePodcast() {
        signIn();
        push("newEpisode", "2003", "102", "Testing on real devices");
        // The push for episode 2003 of podcast 102 arrives before any screen is open, and its
        // count must reach 1 first; that 1 is the badge expected after the second channel's row
        // below.
        waitFor("the push to be counted", () -> SharedPrefs.getIntPrefOrDefault(app(), "count_new_episode_of_102") == 1);
        Activity channels = openChannels();

        String screen = screen(channels);
        // (?s) lets .* cross newlines; the pattern fixes the order of the four channels, a Last
        // Update line under the first three, and the badge 1 right after the second channel's
        // date.
        assertTrue(screen, screen.matches("(?s).*Elrinix Weekly\nLast Update: [^\n]*\nInside Engineering\nLast Update: [^\n]*\n1\n"
                + "Product Guides\nLast Update: [^\n]*\nLeadership Talks\n.*"));
        row(channels.findViewById(R.id.rv_channels_list), "Inside Engineering").performClick();
        Activity podcast = follow("the podcast screen");
        assertTrue(podcast instanceof PodcastActivity);
        assertEquals("102", podcast.getIntent().getStringExtra("podcast_id"));
        assertEquals("p102", podcast.getIntent().getStringExtra("podcast_id_tag"));
    }

    @Test
    public void titleBarOpensTheDrawerAndSearchAndBackClosesTheDrawerFirst() {
        Activity channels = openChannels();
        DrawerLayout drawer = drawer(channels);

        tap(channels, R.id.left_btn);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it and the screen keeps running.
        channels.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(channels.isFinishing());

        tap(channels, R.id.right_btn);
        assertStarted(EpisodeSearchActivity.class);
        channels.onBackPressed();
        // With the drawer closed, back finishes the screen.
        assertTrue(channels.isFinishing());
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndCloseTheDrawer() {
        Activity channels = openChannels();
        Object[][] entries = {
                {R.id.like_menu, FavoriteActivity.class}, {R.id.playhistory_menu, PlayHistoryActivity.class},
                {R.id.settings_menu, SettingsActivity.class}, {R.id.category_menu, CategoryActivity.class},
                {R.id.home_page_menu, HomePageActivity.class}, {R.id.iv_drawer_close, null}};
        drawerEntriesOpen(channels, entries);
    }

    @Test
    public void afterHalfAnHourTheListIsReadAgainAndFetchedWhenTheCacheIsGone() throws Exception {
        signIn();
        launch();
        later(3000);
        // The channels screen is built from the intent the launch started, through a controller so
        // the test can pause and resume it.
        ActivityController<ChannelsActivity> controller = Robolectric.buildActivity(ChannelsActivity.class, started()).setup();
        ChannelsActivity channels = controller.get();
        RecyclerView list = channels.findViewById(R.id.rv_channels_list);
        waitFor("the channels", () -> list.getAdapter().getItemCount() == 4);
        renameOnServer("podcasts", 0, "title", "Elrinix Weekly Live");

        // A resume soon after the first load does not reload, so the old title still shows.
        controller.pause().resume();
        later(1000);
        assertTrue(screen(channels).contains("Elrinix Weekly\n"));

        // half an hour on: the channels are read again, from the local copy while its time has not run out
        Field lastRefresh = ChannelsActivity.class.getDeclaredField("lastRefreshTime");
        lastRefresh.setAccessible(true);
        // 31 minutes back is 1,860,000 ms, past the half hour, so the next resume reads the
        // channels again.
        lastRefresh.setLong(channels, System.currentTimeMillis() - 31 * 60 * 1000L);
        controller.pause().resume();
        // The read is awaited through the spinner, and the old title remains because the local
        // copy's update time has not run out.
        waitFor("the read", () -> channels.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        assertTrue(screen(channels).contains("Elrinix Weekly\n"));

        // and from the server once the local copy's time is up
        AppPrefs.getInstance(app()).remove("company_channels_update_time");
        // Pushed back again before the next resume, now with no stored update time, so this read
        // must go to the server.
        lastRefresh.setLong(channels, System.currentTimeMillis() - 31 * 60 * 1000L);
        controller.pause().resume();
        waitFor("the server's list", () -> screen(channels).contains("Elrinix Weekly Live\n"));
        // The fetched title is also written to the local record of podcast 101.
        assertEquals("Elrinix Weekly Live", com.elrinix.app.podcast.db.PodcastDbManager.getInstance().getPodcast("101").getTitle());
    }

    /** The file cache that keeps the channels' times holds what fits when values are read, rewritten and removed. */
    @Test
    public void theFileCacheKeepsWhatFitsItsLimit() throws Exception {
        AppPrefs cache = AppPrefs.open(new java.io.File(app().getCacheDir(), "limited"), 100, 10);
        Thread.sleep(200);
        String value = "Elrinix Weekly, Inside Engineering, Product";
        // The reads, rewrites and removal run on their own thread, so a cache stuck evicting fails
        // the assertion after five seconds instead of hanging the run.
        Thread work = new Thread(() -> {
            cache.getString("company_channels_update_time");
            for (int i = 0; i < 3; i++) cache.putString("home_page_result_key", value);
            cache.putString("company_category_update_time", value);
            cache.remove("company_category_update_time");
            cache.putString("company_channels_update_time", value);
        });
        work.start();
        work.join(5000);
        assertFalse("the cache is still evicting", work.isAlive());
        // Both keys written most recently must still hold the value after the rewrites and the
        // removal.
        assertEquals(value, cache.getString("home_page_result_key"));
        assertEquals(value, cache.getString("company_channels_update_time"));
    }

    @Test
    public void newEpisodePushOpensThePodcastWithTheAudioPlayerOnTopAfterAskingOnCellular() {
        Activity channels = openChannels();
        Intent tapped = push("newEpisode", "1003", "101", "Meet the support team");

        Activity fromNotification = start(tapped);
        waitFor("the question", () -> dialogMessage() != null);
        assertEquals("You are on mobile data. Continue?", dialogMessage());
        // Declining starts nothing.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(started());

        // The same notification intent is started again, this time to answer yes.
        fromNotification = start(tapped);
        waitFor("the question", () -> dialogMessage() != null);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The player is started before the podcast screen, and started() returns them in that
        // order.
        Intent player = started();
        Intent podcast = started();
        assertEquals(PodcastActivity.class.getName(), podcast.getComponent().getClassName());
        assertEquals("101", podcast.getStringExtra("podcast_id"));
        assertEquals(AudioPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("1003", player.getStringExtra("episode_id"));
        // The screen opened from the notification must have hidden its spinner once both have
        // started.
        assertTrue(fromNotification.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
    }

    @Test
    public void newEpisodePushOpensVideoInTheVideoPlayerAndPdfInTheReader() {
        openChannels();
        // On Wi-Fi no question is answered before the players start.
        DownloadTest.onWifi();
        Intent video = push("newEpisode", "2004", "102", "Architecture whiteboard");
        Intent pdf = push("newEpisode", "3003", "103", "Security checklist");

        start(video);
        // peekNextStartedActivity waits without consuming, so the video player's intent is still
        // queued for started().
        waitFor("the player", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent player = started();
        assertEquals(PodcastActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(VPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The video player gets the whole episode as a serializable extra, not only its id.
        assertEquals("2004", ((Episode) player.getSerializableExtra("episode")).getId());

        start(pdf);
        waitFor("the reader", () -> shadowOf(app()).peekNextStartedActivity() != null);
        // The reader comes first and is taken with next(); the podcast screen's intent follows it
        // in the queue.
        Activity reader = next();
        assertEquals("103", started().getStringExtra("podcast_id"));
        assertTrue(reader instanceof PdfReaderActivity);
        // The reader must show the title of the episode from the push.
        assertTrue(screen(reader).contains("Security checklist"));
    }

    @Test
    public void playerNotificationOpensThePlayingEpisodesPlayer() {
        Activity channels = openChannels();
        DownloadTest.onWifi();
        String base = System.getProperty("pbconfig.baseUrl");
        // Registers a 60,000 ms media entry with no preparation delay under base + media/1024.wav,
        // so the shadow media player knows that file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(base + "media/1024.wav")),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        row(channels.findViewById(R.id.rv_channels_list), "Elrinix Weekly").performClick();
        Activity podcast = follow("the podcast screen");
        RecyclerView episodes = podcast.findViewById(R.id.rv_episodes);
        waitFor("the episodes", () -> texts(episodes).contains("Weekly 24: Year-end wrap-up"));
        row(episodes, "Weekly 24: Year-end wrap-up").performClick();
        follow("the player");
        ServiceController<AudioPlayerService> player = null;
        Intent intent;
        // Drains every started service. Only AudioPlayerService intents are run: the service is
        // created on the first one, and each such intent is delivered through its own start
        // command.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(AudioPlayerService.class.getName())) {
                if (player == null) player = Robolectric.buildService(AudioPlayerService.class, intent).create();
                player.withIntent(intent).startCommand(0, 1);
                idle();
            }
        }
        Service playing = player.get();
        // The playing service's foreground notification carries the intent that reopens the
        // player.
        waitFor("the player's notification", () -> shadowOf(playing).getLastForegroundNotification() != null);

        start(shadowOf(shadowOf(playing).getLastForegroundNotification().contentIntent).getSavedIntent());
        Activity reopened = follow("the player");
        assertTrue(reopened instanceof AudioPlayerActivity);
        assertEquals("1024", reopened.getIntent().getStringExtra("episode_id"));
        // Only the player is opened, with no other screen behind it.
        assertNull(started());
        // what a new process would not have: the playing service
        player.destroy();
    }

    @Test
    public void commentPushOpensTheEpisodesComments() {
        openChannels();
        Intent tapped = push("new_comment_received", "1001", "101", "Sam replied to your comment");

        start(tapped);
        Activity comments = follow("the comments");
        assertTrue(comments instanceof CommentsActivity);
        // The comment push opens the comments of episode 1001.
        assertEquals("1001", comments.getIntent().getStringExtra("episode_id"));
    }

    @Test
    public void offlineFirstStartSaysSoAndStopsTheSpinner() {
        signIn();
        // The network goes away after sign-in but before launch.
        offline();
        launch();
        later(3000);
        Activity channels = follow("the channels screen");
        waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, channels.findViewById(R.id.pb_loading).getVisibility());
        // Offline, the spinner stops and the list stays empty.
        assertEquals(0, ((RecyclerView) channels.findViewById(R.id.rv_channels_list)).getAdapter().getItemCount());
    }
}
