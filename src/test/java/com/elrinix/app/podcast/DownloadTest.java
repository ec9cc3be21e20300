/*
 * Tests episode downloads from the user's side. They tap through the podcast screen's sheet or the
 * player's menu, wait until the episode's stored state in the app database reaches a target, and
 * compare the saved file byte for byte with what the stub server serves. Hold stops the downloader
 * thread at its first progress event, using EventBus and two latches. That way removal, task
 * removal or resuming can be tried while a download is under way. Hold.current is cleared before
 * each test and released after it, so a blocked downloader never outlives its test. BackgroundTest
 * reuses the static helpers episode, onWifi, storageMounted and waitForState.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.download.DownloaderService;
import com.elrinix.app.podcast.event.DownloadingEvent;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.ui.customized.ListItemMenu;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.ui.home.PodcastActivity;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.lidroid.xutils.http.HttpHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.PodcastServer;

public class DownloadTest extends AppHost {
    @Before
    public void noHoldYet() {
        // The field is static, so a hold left from an earlier test must not be released by this
        // test's cleanup.
        Hold.current = null;
    }

    /** Each test ends with the app's background work done, as it would be before the process ends. */
    @After
    public void backgroundWorkEnds() {
        // The release must come before settle. Otherwise settle would wait on a downloader still
        // blocked in the hold, for up to 30 seconds.
        if (Hold.current != null) Hold.current.release();
        settle();
    }

    /** The device is on wifi (Robolectric's default network is mobile data). */
    static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, the type TYPE_WIFI, subtype 0, available, and
        // CONNECTED.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The device's shared storage is mounted (Robolectric's default is removed). */
    static void storageMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static Episode episode(String id) {
        try {
            // Reads the row straight from the app's DbUtils. It gives null for an unknown id,
            // which the tests use to check deletions and arrivals.
            return App.getDatabase().findById(Episode.class, id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Serves the app's services until the episode's stored download state is the one given. */
    static void waitForState(String id, HttpHandler.State state) {
        waitFor("episode " + id + " " + state, () -> {
            runServices();
            return episode(id).getState() == state;
        });
    }

    static byte[] served(String path) throws Exception {
        // The expected bytes are fetched over HTTP from the same stub server the app downloads
        // from.
        try (InputStream in = new URL(PodcastServer.start().baseUrl() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The podcast screen, opened the way the download notification opens it. */
    static Activity podcastScreen(String id) {
        Activity podcast = start(new Intent(app(), PodcastActivity.class).putExtra("podcast_id", id).putExtra("podcast_id_tag", "p" + id));
        RecyclerView list = podcast.findViewById(R.id.rv_episodes);
        // Only the adapter and the loading bar are polled here, with no runServices, because the
        // list is filled by the screen itself.
        waitFor("the episodes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && podcast.findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE);
        return podcast;
    }

    static View row(Activity podcast, int position) {
        return PodcastScreenTest.row(podcast.findViewById(R.id.rv_episodes), position);
    }

    /** Taps the row's download button, then the first item of the episode sheet that opens. */
    static void tapDownloadInSheet(Activity podcast, int position) {
        // The idle after each click lets the sheet dialog appear and then lets the menu's work run
        // before the test goes on.
        row(podcast, position).findViewById(R.id.iv_download_btn).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.download_menu).performClick();
        idle();
    }

    @Test
    public void aDownloadFromTheEpisodeSheetLandsInTheChosenFolderWithProgressAndNotification() throws Exception {
        onWifi();
        storageMounted();
        File folder = new File(app().getExternalFilesDir(null), "My podcasts");
        // Storage index 2 together with downloads_location points the downloads at a custom folder
        // inside the app's external files directory.
        SharedPrefs.setStorageIndex(2);
        SharedPrefs.putStringPref(app(), "downloads_location", folder.getAbsolutePath());
        signIn();
        Activity podcast = podcastScreen("101");

        tapDownloadInSheet(podcast, 0);
        waitForState("1024", HttpHandler.State.SUCCESS);
        assertEquals("1 added to downloading queue", ShadowToast.getTextOfLatestToast());

        // The file is named after the episode id with ".epi", for example 1024.epi.
        File file = new File(folder, "1024.epi");
        assertEquals(file.getAbsolutePath(), episode("1024").getFileSavePath());
        assertEquals("1024.epi", episode("1024").getFileName());
        assertArrayEquals(served("media/1024.wav"), Files.readAllBytes(file.toPath()));
        assertEquals(file.length(), episode("1024").getProgress());
        assertEquals(file.length(), episode("1024").getFileLength());
        assertEquals(View.VISIBLE, row(podcast, 0).findViewById(R.id.ivDlInd).getVisibility());

        Notification shown = lastForeground;
        assertEquals("Weekly 24: Year-end wrap-up", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Elrinix Weekly", shown.extras.getString(Notification.EXTRA_TEXT));
        // The notification counts progress in thousands of bytes, so a 320044-byte file gives 320.
        // A finished download shows progress equal to max.
        assertEquals(file.length() / 1000, shown.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(file.length() / 1000, shown.extras.getInt(Notification.EXTRA_PROGRESS));

        // The notification opens a back stack with the channels screen at the bottom and the
        // podcast screen on top.
        Intent[] stack = shadowOf(shown.contentIntent).getSavedIntents();
        assertEquals(ChannelsActivity.class.getName(), stack[0].getComponent().getClassName());
        shown.contentIntent.send();
        Activity opened = next();
        assertTrue(opened instanceof PodcastActivity);
        assertEquals("101", opened.getIntent().getStringExtra("podcast_id"));

        // a download from another podcast: its notification opens that podcast
        tapDownloadInSheet(podcastScreen("102"), 0);
        waitForState("2004", HttpHandler.State.SUCCESS);
        settle();
        lastForeground.contentIntent.send();
        assertEquals("102", next().getIntent().getStringExtra("podcast_id"));
    }

    /**
     * Holds the downloader at its first progress report for the episode (after the screens have
     * had it), until released, so that what the user does next finds the download under way.
     */
    public static class Hold {
        /** The hold of the running test, released when it ends. */
        static Hold current;
        /**
         * Matched against the event's file name, which for these downloads is the episode id.
         */
        final String episodeId;
        final CountDownLatch reached = new CountDownLatch(1);
        final CountDownLatch released = new CountDownLatch(1);

        Hold(String episodeId) {
            this.episodeId = episodeId;
            current = this;
            EventBus.getDefault().register(this);
        }

        /**
         * POSTING runs this on the downloader's own thread, so the await stops the download
         * itself. Priority -1 makes it run after subscribers at the default priority, so the
         * screens see the progress first.
         */
        @Subscribe(threadMode = ThreadMode.POSTING, priority = -1)
        public void onEvent(DownloadingEvent event) throws InterruptedException {
            // Only the first LOADING event with progress above zero counts. Once reached is zero,
            // later events pass through unblocked.
            if (episodeId.equals(event.getFileName()) && event.getState() == HttpHandler.State.LOADING.value()
                    && event.getProgress() > 0 && reached.getCount() > 0) {
                reached.countDown();
                // The 30-second bound frees the downloader even if nothing ever calls release.
                released.await(30, TimeUnit.SECONDS);
            }
        }

        /** Serves the app's services until the download is held and its row says so. */
        void waitForIt(Activity podcast, int position) {
            waitFor("episode " + episodeId + " downloading", () -> {
                runServices();
                // The latch alone is not enough: the row must also show "Downloading " before the
                // test acts, so that the screen has drawn the progress.
                return reached.getCount() == 0
                        && ((TextView) row(podcast, position).findViewById(R.id.tv_loading_status)).getText().toString().startsWith("Downloading ");
            });
        }

        void release() {
            // The isRegistered check and the latch's countDown let release be called twice
            // harmlessly, once by a test and again in backgroundWorkEnds.
            if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
            released.countDown();
        }
    }

    /** Signed in, on wifi with storage: starts the first download of podcast 101's screen and holds it under way. */
    static Activity heldDownload() {
        onWifi();
        storageMounted();
        signIn();
        Activity podcast = podcastScreen("101");
        // The hold is registered before the tap, so the first progress event cannot slip by before
        // the subscriber exists.
        Hold hold = new Hold("1024");
        tapDownloadInSheet(podcast, 0);
        hold.waitForIt(podcast, 0);
        return podcast;
    }

    @Test
    public void removingARunningDownloadStopsItAndDropsTheFileAndItCanBeDownloadedAgain() throws Exception {
        Activity podcast = heldDownload();
        // The path is read before the removal, and the test expects it to be reused by the
        // download that follows.
        String path = episode("1024").getFileSavePath();
        assertTrue(new File(path).exists());

        // Tapping the sheet's first item on a running download removes it.
        tapDownloadInSheet(podcast, 0);
        // The removal is handled while the downloader is still held. Only then is the hold
        // released, so the thread sees the stop on its next step.
        runServices();
        Hold.current.release();
        waitFor("the downloader to stop", () -> {
            runServices();
            return running(DownloaderService.class) == null;
        });
        Episode removed = episode("1024");
        assertEquals(HttpHandler.State.NULL, removed.getState());
        assertEquals(0, removed.getProgress());
        assertFalse(new File(path).exists());
        assertFalse(((TextView) row(podcast, 0).findViewById(R.id.tv_loading_status)).getText().toString().startsWith("Downloading "));

        tapDownloadInSheet(podcast, 0);
        waitForState("1024", HttpHandler.State.SUCCESS);
        assertArrayEquals(served("media/1024.wav"), Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void aDownloadCutOffWhenTheAppIsSwipedAwayResumesWhenAsked() throws Exception {
        heldDownload();
        DownloaderService running = running(DownloaderService.class);
        // onTaskRemoved is called directly, as when the user swipes the app from recent tasks.
        running.onTaskRemoved(new Intent());
        Hold.current.release();
        waitFor("the downloader to stop", () -> {
            runServices();
            return shadowOf(running).isStoppedBySelf();
        });
        File file = new File(episode("1024").getFileSavePath());
        byte[] media = served("media/1024.wav");
        assertEquals(HttpHandler.State.FAILURE, episode("1024").getState());
        // The download must be left as a FAILURE with a partial file, so that resumeAll has
        // something to continue.
        assertTrue(file.length() < media.length);

        DownloaderService.resumeAll(app());
        waitForState("1024", HttpHandler.State.SUCCESS);
        assertArrayEquals(media, Files.readAllBytes(file.toPath()));
    }

    static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void onMobileDataThePlayerAsksFirstAndYesAllowsMobileDownloads() throws Exception {
        // There is no onWifi here, so the device stays on Robolectric's default mobile data.
        storageMounted();
        signIn();
        Activity podcast = podcastScreen("101");
        row(podcast, 0).performClick();
        idle();
        // Playing from the row first raises an alert. Its positive button lets the player open.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Activity player = follow("the audio player");
        tap(player, R.id.bt_more_menu);
        // The player keeps its menu in a private morePopup field, which is read by reflection to
        // reach the download item.
        Field popup = player.getClass().getDeclaredField("morePopup");
        popup.setAccessible(true);
        ((PopupWindow) popup.get(player)).getContentView().findViewById(R.id.download_menu).performClick();
        idle();

        AlertDialog asked = latestAlert();
        assertTrue(asked.isShowing());
        assertEquals(app().getString(R.string.download_in_wifi_only), shadowOf(asked).getMessage().toString());
        // Nothing may start while the wifi-only question is open: no downloader and still a NULL
        // state.
        runServices();
        assertNull(running(DownloaderService.class));
        assertEquals(HttpHandler.State.NULL, episode("1024").getState());

        // Answering yes stores permission for mobile downloads, and the queued download then runs.
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(SharedPrefs.getAllowCellular(app()));
        waitForState("1024", HttpHandler.State.SUCCESS);
        assertArrayEquals(served("media/1024.wav"), Files.readAllBytes(new File(episode("1024").getFileSavePath()).toPath()));
    }

    @Test
    public void withoutStorageOrWithABrokenLinkNothingIsQueuedAndAToastSaysWhy() throws Exception {
        // Storage is not mounted yet, so the first attempt must fail with the storage toast and
        // queue nothing.
        onWifi();
        signIn();
        Activity podcast = podcastScreen("101");
        tapDownloadInSheet(podcast, 0);
        waitFor("the storage error", () -> {
            runServices();
            return app().getString(R.string.download_storage_error).equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(HttpHandler.State.NULL, episode("1024").getState());

        storageMounted();
        Episode broken = episode("1023");
        // An ftp link is set on episode 1023, the second row, and must be refused with the
        // invalid-link toast, leaving no save path.
        broken.setMedia_url("ftp://files.example/1023.wav");
        App.getDatabase().update(broken, "media_url");
        tapDownloadInSheet(podcast, 1);
        waitFor("the invalid link toast", () -> {
            runServices();
            return app().getString(R.string.invalid_file_url).equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(HttpHandler.State.NULL, episode("1023").getState());
        assertNull(episode("1023").getFileSavePath());
    }

    /** Downloads the podcast's first episode through its sheet and waits till it is on the device. */
    static Episode downloadFirst(Activity podcast, String id) {
        tapDownloadInSheet(podcast, 0);
        waitForState(id, HttpHandler.State.SUCCESS);
        // Waiting for the service to stop as well means the next step starts with no downloader
        // running.
        waitFor("the downloader to stop", () -> {
            runServices();
            return running(DownloaderService.class) == null;
        });
        return episode(id);
    }

    @Test
    public void removingAFinishedDownloadDeletesItsFile() {
        onWifi();
        storageMounted();
        signIn();
        Activity podcast = podcastScreen("101");
        File file = new File(downloadFirst(podcast, "1024").getFileSavePath());
        assertTrue(file.exists());

        row(podcast, 0).findViewById(R.id.iv_download_btn).performClick();
        idle();
        ListItemMenu menu = ShadowDialog.getLatestDialog().findViewById(R.id.download_menu);
        // For a finished download, the sheet's first item offers removal, and tapping it deletes
        // the file.
        assertTrue(PodcastScreenTest.texts(menu).contains(app().getString(R.string.remove_download)));
        menu.performClick();
        idle();
        waitFor("the downloader to stop", () -> {
            runServices();
            return running(DownloaderService.class) == null;
        });
        assertFalse(file.exists());
        assertEquals(HttpHandler.State.NULL, episode("1024").getState());
        assertEquals(View.GONE, row(podcast, 0).findViewById(R.id.ivDlInd).getVisibility());
    }

    /** Plays the podcast's first episode, a download, from its row to its end. */
    static void playToTheEnd(Activity podcast, File file) {
        // Robolectric's media player is told this file lasts 35000 ms. It would otherwise have no
        // media info for the path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(35000, 0));
        row(podcast, 0).performClick();
        idle();
        follow("the audio player");
        runServices();
        // Moving the clock 36000 ms runs the playback 1000 ms past its end, so the completion is
        // handled.
        later(36000);
        runServices();
    }

    @Test
    public void aDownloadPlayedToItsEndIsDeletedUnlessTheSettingKeepsIt() {
        onWifi();
        storageMounted();
        signIn();
        // Autoplay of the next episode is off, so finishing one play does not start another
        // episode.
        SharedPrefs.putBooleanPref(app(), "autoplay_next_settings_key", false);
        Activity podcast = podcastScreen("101");
        File file = new File(downloadFirst(podcast, "1024").getFileSavePath());

        // With deletion of played episodes off, the completed download must keep its file and its
        // SUCCESS state.
        SharedPrefs.putBooleanPref(app(), "if_del_played_episode", false);
        playToTheEnd(podcast, file);
        assertTrue(episode("1024").isPlayedCompleted());
        assertTrue(file.exists());
        assertEquals(HttpHandler.State.SUCCESS, episode("1024").getState());

        SharedPrefs.putBooleanPref(app(), "if_del_played_episode", true);
        playToTheEnd(podcast, file);
        assertFalse(file.exists());
        assertEquals(HttpHandler.State.NULL, episode("1024").getState());
    }

    @Test
    public void resumingBeforeAnythingWasEverQueuedStopsTheDownloader() {
        // With nothing ever queued, resuming still starts the service, and the test expects it to
        // stop itself.
        DownloaderService.resumeAll(app());
        runServices();
        DownloaderService resumed = running(DownloaderService.class);
        waitFor("the downloader to stop", () -> {
            runServices();
            return shadowOf(resumed).isStoppedBySelf();
        });
    }
}
