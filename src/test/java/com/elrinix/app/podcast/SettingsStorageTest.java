/*
 * Robolectric tests that set where downloads are stored, going from the settings screen to the
 * storage screen and sometimes on to the folder browser, and then check where a real download
 * lands. The helpers open the storage screen with write access granted, pass a finished screen's
 * result back to the screen that started it, and read or tap the browser's folder list. Each test
 * first sets the network and storage volumes through the SettingsTest helpers, before any screen
 * opens. It then chains the helpers in the order a user would go: settings, storage screen,
 * browser, back to settings, download.
 */
package com.elrinix.app.podcast;

import static com.elrinix.app.podcast.PlayerAudioTest.text;
import static com.elrinix.app.podcast.SettingsTest.deviceStorage;
import static com.elrinix.app.podcast.SettingsTest.downloadFirstEpisode;
import static com.elrinix.app.podcast.SettingsTest.onNetwork;
import static com.elrinix.app.podcast.SettingsTest.openSettings;
import static com.elrinix.app.podcast.SettingsTest.rowInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.ui.personalcenter.FileBrowserActivity;
import com.elrinix.app.podcast.ui.personalcenter.SelectStorageActivity;
import com.elrinix.app.podcast.utils.SharedPrefs;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingsStorageTest extends AppHost {

    /** Opens the storage screen from settings and allows storage access when it asks. */
    static Activity storageScreen(Activity settings) {
        tap(settings, R.id.lmStorageLocation);
        Activity storage = next();
        assertTrue(storage instanceof SelectStorageActivity);
        // The permission is granted in the shadow before the callback is invoked, so a check made
        // inside the callback sees it as granted. No system dialog answers the request in a test,
        // which is why the callback is called directly.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        storage.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        return storage;
    }

    /** Hands the finished screen's result to the screen that started it, as the system does. */
    static void answer(Activity caller, Activity finished) {
        // Only a screen that has called finish has a final result to pass on. Without this check,
        // a screen that was still open could hand over a result it might change later.
        assertTrue(finished.isFinishing());
        // Robolectric matches the finished screen's start intent against the caller's
        // started-for-result intents to find the request code. It then calls the caller's
        // onActivityResult with the result code and data the finished screen set.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * Reads the names through the adapter, not the child views, so entries that are not laid out
     * are still included. Each item is cast to String, so the adapter must hold plain folder
     * names.
     */
    static List<String> folders(Activity browser) {
        ListView list = browser.findViewById(R.id.lv_folders);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) names.add((String) list.getItemAtPosition(i));
        return names;
    }

    static void openFolder(Activity browser, String name) {
        ListView list = browser.findViewById(R.id.lv_folders);
        // The name must be in the list. Its adapter position is used as the position, the id and
        // the child index for the click.
        int position = folders(browser).indexOf(name);
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void downloadsGoToTheFolderChosenInTheStorageSettings() {
        onNetwork(ConnectivityManager.TYPE_WIFI);
        deviceStorage(false);
        File chosen = new File(Environment.getExternalStorageDirectory(), "Podcasts");
        // The folder is created before the browser opens so that it is among the folders the
        // browser lists.
        chosen.mkdirs();
        Activity channels = HomeChannelsTest.openChannels();
        Activity settings = openSettings(channels);
        Activity storage = storageScreen(settings);
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), text(storage, R.id.tv_current_storage));

        tap(storage, R.id.btn_choose_storage);
        Activity browser = next();
        assertTrue(browser instanceof FileBrowserActivity);
        openFolder(browser, "Podcasts");
        assertEquals(chosen.getAbsolutePath(), text(browser, R.id.tv_selected_folder));
        // The right button confirms the folder shown as selected and finishes the browser with it
        // as the result.
        tap(browser, R.id.tv_right_button);
        answer(storage, browser);
        assertEquals(chosen.getAbsolutePath(), text(storage, R.id.tv_current_storage));
        // Once a custom folder is in use, the internal-storage check mark is hidden.
        assertEquals(View.GONE, storage.findViewById(R.id.iv_internal_checked).getVisibility());

        // Pressing back finishes the storage screen. Its result then reaches settings, whose
        // storage row shows the chosen path.
        storage.onBackPressed();
        answer(settings, storage);
        assertEquals(chosen.getAbsolutePath(), rowInfo(settings, R.id.lmStorageLocation));
        Episode episode = downloadFirstEpisode(channels);
        // The file is named from the episode id plus ".epi" directly inside the chosen folder. For
        // example, episode id 42 is saved as Podcasts/42.epi.
        assertEquals(new File(chosen, episode.getId() + ".epi").getAbsolutePath(), episode.getFileSavePath());
        // A non-empty file shows that the downloader wrote to the chosen path, not only that it
        // recorded the path.
        assertTrue(new File(episode.getFileSavePath()).length() > 0);
    }

    @Test
    public void theSdCardTakesDownloadsAndHidesTheFolderChoice() {
        onNetwork(ConnectivityManager.TYPE_WIFI);
        File sdCard = deviceStorage(true);
        Activity channels = HomeChannelsTest.openChannels();
        Activity settings = openSettings(channels);
        Activity storage = storageScreen(settings);
        // Internal storage is marked by default, even when an SD card is present.
        assertEquals(View.VISIBLE, storage.findViewById(R.id.iv_internal_checked).getVisibility());

        // Choosing the SD card moves the check mark, hides the folder choice, shows the card's
        // limit note and shows the card's root as the current storage.
        tap(storage, R.id.ll_external);
        assertEquals(View.VISIBLE, storage.findViewById(R.id.iv_external_checked).getVisibility());
        assertEquals(View.GONE, storage.findViewById(R.id.iv_internal_checked).getVisibility());
        assertEquals(View.GONE, storage.findViewById(R.id.btn_choose_storage).getVisibility());
        assertEquals(View.VISIBLE, storage.findViewById(R.id.tv_sd_card_limit).getVisibility());
        assertEquals(sdCard.getAbsolutePath(), text(storage, R.id.tv_current_storage));

        Episode episode = downloadFirstEpisode(channels);
        // On the card, downloads go to the app's media folder, in a subfolder named by podcast id.
        // For example, podcast 7 gives sdcard1/Android/data/com.elrinix.app.lenovo/media_files/7/.
        // The actual path is the failure message.
        assertTrue(episode.getFileSavePath(), episode.getFileSavePath().startsWith(sdCard.getAbsolutePath()
                + "/Android/data/com.elrinix.app.lenovo/media_files/" + episode.getPodcast_id() + "/"));
        assertTrue(new File(episode.getFileSavePath()).length() > 0);
    }

    @Test
    public void withoutAnSdCardItsOptionIsGreyAndIgnored() {
        deviceStorage(false);
        Activity settings = openSettings(HomeChannelsTest.openChannels());
        Activity storage = storageScreen(settings);
        TextView sdCard = storage.findViewById(R.id.tv_external_storage);
        // With no card mounted, the SD card option is drawn in the disabled text colour.
        assertEquals(storage.getResources().getColor(R.color.disabled_text_color), sdCard.getCurrentTextColor());
        // Tapping the greyed option changes nothing: location 0 is kept and the folder choice
        // stays available.
        tap(storage, R.id.ll_external);
        assertEquals(0, SharedPrefs.getStorageLocation());
        assertEquals(View.VISIBLE, storage.findViewById(R.id.iv_internal_checked).getVisibility());
        assertEquals(View.VISIBLE, storage.findViewById(R.id.btn_choose_storage).getVisibility());

        // the SD card chosen on an earlier visit is gone: the storage marked is the one kept
        SharedPrefs.setStorageIndex(1);
        // A new storage screen reads the stored index again. Because index 1 has no mounted card
        // behind it, internal storage is marked and location 0 is reported.
        Activity again = storageScreen(settings);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_internal_checked).getVisibility());
        assertEquals(0, SharedPrefs.getStorageLocation());
    }

    @Test
    public void theFolderBrowserListsOnlyFoldersGoesUpWithDotDotAndBackChoosesNothing() throws Exception {
        deviceStorage(false);
        File root = Environment.getExternalStorageDirectory();
        // A nested folder, a sibling folder and a plain file give the browser an order, a level to
        // descend into and an entry to leave out.
        new File(root, "b-folder/inner").mkdirs();
        new File(root, "a-folder").mkdirs();
        assertTrue(new File(root, "a-file.mp3").createNewFile());
        Activity storage = storageScreen(openSettings(HomeChannelsTest.openChannels()));
        tap(storage, R.id.btn_choose_storage);
        Activity browser = next();

        List<String> shown = folders(browser);
        // The ".." entry comes first, and the folders follow in name order, so a-folder comes
        // before b-folder.
        assertEquals("..", shown.get(0));
        assertTrue(shown.indexOf("a-folder") > 0 && shown.indexOf("a-folder") < shown.indexOf("b-folder"));
        // Files are not listed; only directories can be chosen.
        assertTrue(!shown.contains("a-file.mp3"));
        openFolder(browser, "b-folder");
        // Inside b-folder only the way up and its one subfolder are shown.
        assertEquals(List.of("..", "inner"), folders(browser));
        openFolder(browser, "..");
        // Going up with ".." selects the parent, which is the storage root here.
        assertEquals(root.getAbsolutePath(), text(browser, R.id.tv_selected_folder));

        // The left button leaves with RESULT_CANCELED. The storage screen therefore keeps location
        // 0 and the root as its current storage.
        tap(browser, R.id.left_btn);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(browser).getResultCode());
        answer(storage, browser);
        assertEquals(0, SharedPrefs.getStorageLocation());
        assertEquals(root.getAbsolutePath(), text(storage, R.id.tv_current_storage));
    }
}
