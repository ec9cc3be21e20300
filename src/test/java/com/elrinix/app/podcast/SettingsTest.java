/*
 * Robolectric tests of the settings screen, together with shared helpers that other test classes
 * import. The helpers set up the device's network and storage volumes, open settings, read a row's
 * info text, and download an episode the way a user would. The tests cover the cellular-data
 * switch, deleting played downloads, the auto-download limit, log-out, and how long the screen
 * listens to events and the login broadcast. queuedDownloads drains Robolectric's queue of started
 * services, so each call returns only what was started since the previous call. Tests call it once
 * beforehand to clear the queue before the step they check.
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
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.download.DownloaderService;
import com.elrinix.app.podcast.event.FlagEvent;
import com.elrinix.app.podcast.event.IndexEvent;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.player.AudioPlayerService;
import com.elrinix.app.podcast.sync.DownloadRemover;
import com.elrinix.app.podcast.sync.FollowingPodcastUpdater;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.ui.home.PodcastActivity;
import com.elrinix.app.podcast.ui.home.PreLoginActivity;
import com.elrinix.app.podcast.ui.personalcenter.SettingsActivity;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.HttpHandler;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingsTest extends AppHost {

    /** The device's network: TYPE_WIFI or TYPE_MOBILE. */
    static void onNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected, available active network of the given type, with subtype 0.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The device's storage: phone storage mounted as the primary volume and, when asked, an SD card
     * beside it (Robolectric's default is no volume and shared storage removed). Returns the SD card.
     */
    static File deviceStorage(boolean withSdCard) {
        // External storage has to be marked mounted before the directory below can be used as a
        // volume path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File phone = Environment.getExternalStorageDirectory();
        // The card's path sits beside the phone directory and is returned in both cases, but its
        // directory is created only when a card is requested.
        File sdCard = new File(phone.getParentFile(), "sdcard1");
        StorageManager manager = (StorageManager) app().getSystemService(Context.STORAGE_SERVICE);
        // Clearing the list first stops volumes from earlier calls piling up, so the device has
        // exactly one or two volumes.
        shadowOf(manager).resetStorageVolumeList();
        shadowOf(manager).addStorageVolume(new StorageVolumeBuilder("primary", phone, "Phone",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        if (withSdCard) {
            sdCard.mkdirs();
            shadowOf(manager).addStorageVolume(new StorageVolumeBuilder("sdcard1", sdCard, "SD card",
                    Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        }
        return sdCard;
    }


    /** Settings, from the drawer's menu. */
    static Activity openSettings(Activity channels) {
        tap(channels, R.id.settings_menu);
        Activity settings = next();
        assertTrue(settings instanceof SettingsActivity);
        return settings;
    }

    /**
     * Every settings row holds its own tvMenuInfo child. Searching inside the given row keeps rows
     * that share that child id apart.
     */
    static String rowInfo(Activity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.tvMenuInfo)).getText().toString();
    }

    /** Opens the first channel and waits for its episodes. */
    static Activity firstPodcast(Activity channels) {
        RecyclerView list = channels.findViewById(R.id.rv_channels_list);
        // The first channel's row is clicked through its view holder, so it has to be laid out
        // already.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Activity podcast = next();
        assertTrue(podcast instanceof PodcastActivity);
        RecyclerView episodes = podcast.findViewById(R.id.rv_episodes);
        // Episodes load after the screen opens, so the check is repeated until the list has an
        // adapter holding at least one item.
        waitFor("the episodes", () -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() > 0);
        return podcast;
    }

    /** Taps the first episode's download button, then Download in the sheet that opens. */
    static void tapDownload(Activity podcast) {
        RecyclerView episodes = podcast.findViewById(R.id.rv_episodes);
        episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_download_btn).performClick();
        idle();
        // The latest dialog is the sheet opened by the download button, and its Download entry
        // starts the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.download_menu).performClick();
        idle();
    }

    /** Downloads the first episode of the first channel, the way a user does. */
    static Episode downloadFirstEpisode(Activity channels) {
        Activity podcast = firstPodcast(channels);
        // The channels screen's sync ends by resuming downloads; with nothing queued that stops the
        // downloader, which would take a download tapped meanwhile down with it.
        settle();
        tapDownload(podcast);
        // A one-element array lets the polling lambda hand back the episode it found, because
        // lambdas can only capture effectively final locals.
        Episode[] done = new Episode[1];
        waitFor("the download", () -> {
            // Starts the services queued since the last poll, so the downloader keeps working
            // between checks.
            runServices();
            try {
                done[0] = App.getDatabase().findFirst(Selector.from(Episode.class).where("state", "=", HttpHandler.State.SUCCESS));
            } catch (Exception e) {
                // A database error fails the test at once instead of being polled again until
                // waitFor gives up.
                throw new AssertionError(e);
            }
            return done[0] != null;
        });
        return done[0];
    }

    /** The episode ids the app asked the downloader to queue since the last call. */
    static List<String> queuedDownloads() {
        List<String> queued = new ArrayList<>();
        Intent intent;
        // Every started service is taken off the queue. Only downloader intents whose action ends
        // in the enqueue suffix are kept, and the others, such as player intents, are dropped.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (DownloaderService.class.getName().equals(intent.getComponent().getClassName())
                    && intent.getAction().endsWith("DOWNLOAD_ACTION_ENQUEQUE")) {
                // The queued episode travels as the "episode_id" string extra.
                queued.add(intent.getStringExtra("episode_id"));
            }
        }
        return queued;
    }

    @Test
    public void mobileDataDownloadsAskFirstUntilTheCellularControlAllowsThem() {
        // On mobile data with the cellular switch off, a download should ask first.
        onNetwork(ConnectivityManager.TYPE_MOBILE);
        deviceStorage(false);
        Activity channels = HomeChannelsTest.openChannels();
        Activity settings = openSettings(channels);
        assertEquals("Off", rowInfo(settings, R.id.lmCellularControl));
        Activity podcast = firstPodcast(channels);

        tapDownload(podcast);
        Dialog asked = ShadowDialog.getLatestDialog();
        // The dialog shows the Wi-Fi-only message and nothing is queued until the user agrees.
        assertEquals(app().getString(R.string.download_in_wifi_only),
                ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
        assertTrue(queuedDownloads().isEmpty());
        asked.dismiss();

        tap(settings, R.id.lmCellularControl);
        assertEquals("On", rowInfo(settings, R.id.lmCellularControl));
        tapDownload(podcast);
        // With the switch on, no confirmation dialog appears and exactly one episode is queued.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(1, queuedDownloads().size());

        tap(settings, R.id.lmCellularControl);
        assertEquals("Off", rowInfo(settings, R.id.lmCellularControl));
        // Switching off again writes false to the preference that the download path reads.
        assertFalse(SharedPrefs.getAllowCellular(app()));
    }

    @Test
    public void aPlayedDownloadIsKeptOnlyWhileDeletePlayedEpisodesIsOff() throws Exception {
        onNetwork(ConnectivityManager.TYPE_WIFI);
        deviceStorage(false);
        Activity channels = HomeChannelsTest.openChannels();
        Activity settings = openSettings(channels);
        CompoundButton deletePlayed = settings.findViewById(R.id.if_delete_played_btn);
        // Delete-played starts on, matching the player's default.
        assertTrue("on by default, as the player reads it", deletePlayed.isChecked());
        Episode episode = downloadFirstEpisode(channels);
        File file = new File(episode.getFileSavePath());
        assertTrue(file.isFile());

        tap(settings, R.id.if_delete_played_btn);
        assertFalse(deletePlayed.isChecked());
        // What the player does when an episode has played to its end.
        assertFalse(new DownloadRemover(null).deleteAfterPlaying(episode.getId(), episode.getPodcast_id()));
        assertTrue(file.isFile());

        tap(settings, R.id.if_delete_played_btn);
        // With the switch back on, it returns true, deletes the file and clears the saved path in
        // the database.
        assertTrue(new DownloadRemover(null).deleteAfterPlaying(episode.getId(), episode.getPodcast_id()));
        assertFalse(file.exists());
        assertNull(App.getDatabase().findById(Episode.class, episode.getId()).getFileSavePath());
    }

    @Test
    public void autoDownloadStopsAtTheKeptCountChosenInSettings() throws Exception {
        onNetwork(ConnectivityManager.TYPE_WIFI);
        deviceStorage(false);
        Activity channels = HomeChannelsTest.openChannels();
        Activity settings = openSettings(channels);
        assertEquals("No limit", rowInfo(settings, R.id.count_unplayed));
        Episode downloaded = downloadFirstEpisode(channels);
        Podcast podcast = PodcastDbManager.getInstance().getPodcast(downloaded.getPodcast_id());
        // Any other episode of the same podcast serves as the one a sync would offer for download.
        Episode newer = App.getDatabase().findFirst(Selector.from(Episode.class)
                .where("podcast_id", "=", podcast.getId()).and("id", "<>", downloaded.getId()));
        // Clears the enqueue intent left by the first download, so later checks see only new
        // requests.
        queuedDownloads();

        String[] shown = new String[6];
        // Each tap moves the limit one step: No limit, then 5, 4, 3, 2, 1, as the joined string
        // records.
        for (int i = 0; i < 5; i++) {
            tap(settings, R.id.count_unplayed);
            shown[i] = rowInfo(settings, R.id.count_unplayed);
        }
        assertEquals("5 4 3 2 1", String.join(" ", java.util.Arrays.copyOf(shown, 5)));
        // What the sync and a new-episode push do with a podcast's newest episode.
        FollowingPodcastUpdater.downloadIfUnderLimit(podcast, newer);
        // With the limit at 1 and one downloaded episode already kept, downloadIfUnderLimit queues
        // nothing.
        assertTrue("one downloaded episode is already kept", queuedDownloads().isEmpty());

        // One more tap after 1 wraps round to No limit, and then the newer episode is queued.
        tap(settings, R.id.count_unplayed);
        assertEquals("No limit", rowInfo(settings, R.id.count_unplayed));
        FollowingPodcastUpdater.downloadIfUnderLimit(podcast, newer);
        assertEquals(List.of(newer.getId()), queuedDownloads());
    }

    @Test
    public void logOutStopsPlayerAndDownloadsAndSigningInAgainClosesTheOldSettings() {
        Activity settings = openSettings(HomeChannelsTest.openChannels());
        queuedDownloads();
        tap(settings, R.id.bt_signup_or_logout);
        Activity preLogin = next();
        assertTrue(preLogin instanceof PreLoginActivity);
        // Logging out first sends the player its close action and then stops the downloader
        // service.
        Intent closePlayer = shadowOf(app()).getNextStartedService();
        assertEquals(AudioPlayerService.class.getName(), closePlayer.getComponent().getClassName());
        assertEquals("com.elrinix.app.lenovo.audioplayer.close", closePlayer.getAction());
        assertEquals(DownloaderService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        // The old settings screen stays open behind pre-login until a new sign-in.
        assertFalse(settings.isFinishing());

        tap(preLogin, R.id.btn_email_login);
        Activity login = next();
        type(login, R.id.et_account, EMAIL);
        type(login, R.id.et_password, PASSWORD);
        tap(login, R.id.btn_login);
        assertTrue(follow("the channels after signing in") instanceof ChannelsActivity);
        // A successful sign-in finishes the settings screen left from the earlier session.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsHearsItsEventsAndTheLoginBroadcastOnlyWhileItLives() {
        // setup runs create, start and resume, so the screen is registered for events before
        // anything is posted.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        EventBus.getDefault().post(new FlagEvent(true));
        idle();
        // With the rotation preference unset, a FlagEvent locks the screen to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, settings.getRequestedOrientation());
        SharedPrefs.putBooleanPref(app(), "allow_screen_rotation", true);
        EventBus.getDefault().post(new FlagEvent(true));
        idle();
        // Once the preference is true, the same event sets the orientation to BEHIND.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_BEHIND, settings.getRequestedOrientation());
        // Yes in the "Wi-Fi only" download dialog allows mobile data behind the screen's back.
        SharedPrefs.putBooleanPref(app(), "allow_cellular", true);
        // An IndexEvent makes the screen read the cellular preference again, so its row shows On.
        EventBus.getDefault().post(new IndexEvent(0));
        idle();
        assertEquals("On", rowInfo(settings, R.id.lmCellularControl));

        controller.pause().stop().destroy();
        // Destroying the screen unregisters it from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(settings));
        // The login broadcast sent after destroy does not finish the screen, so its receiver is
        // gone as well.
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent(PbConf.LOGIN_BROADCAST));
        idle();
        assertFalse("a closed settings screen is no longer told", settings.isFinishing());
    }
}
