/*
 * Drives the favourites screen end to end. The static helpers store episodes by fetching one
 * podcast into the local database and mark them liked through the episode repository; the history
 * tests reuse them. Each test opens the channels screen, reaches the favourites through its drawer
 * and acts on the rows. Playback is checked through the intent a row tap starts, unliking through
 * both the server's likes array and the local is_like flag, and a podcast tag the server does not
 * know through the failure toast.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.sync.EpisodeRepository;
import com.elrinix.app.podcast.sync.PodcastRepository;
import com.elrinix.app.podcast.ui.favorite.FavoriteActivity;
import com.elrinix.app.podcast.ui.player.AudioPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Favourites: episodes liked through the app's like action, listed from the drawer of the
 * channels screen.
 */
public class FavoriteTest extends AppHost {

    @Test
    public void tappingALikedEpisodePlaysItWithTheLikedListAsQueue() throws Exception {
        Activity channels = HomeChannelsTest.openChannels();
        like(stored("2001"));
        like(stored("2003"));

        tap(channels, R.id.like_menu);
        Activity favorites = follow("the favourites screen");
        assertTrue(favorites instanceof FavoriteActivity);
        RecyclerView list = favorites.findViewById(R.id.rv_favorite);
        // RecyclerView children are only the rows currently laid out, so waiting on getChildCount
        // also waits for both items to be drawn.
        waitFor("two liked rows", () -> list.getChildCount() == 2);
        assertTrue(screen(favorites).contains("Building the release pipeline"));
        assertTrue(screen(favorites).contains("Testing on real devices"));

        row(list, "Building the release pipeline").performClick();
        Intent player = playerStarted();
        assertEquals(AudioPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("2001", player.getStringExtra("episode_id"));
        String[] queue = player.getStringArrayExtra("episode_id_queue");
        // The queue's order is not checked here, so it is sorted before comparing; exactly 2001
        // and 2003 must be in it.
        java.util.Arrays.sort(queue);
        assertArrayEquals(new String[]{"2001", "2003"}, queue);
        // The spinner must be hidden again once the player has started.
        assertEquals(View.GONE, favorites.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void clearingARowsCheckBoxUnlikesItUntilTheEmptyHintShows() throws Exception {
        Activity channels = HomeChannelsTest.openChannels();
        like(stored("2001"));
        like(stored("2003"));
        // Both likes must reach the server before the screen opens, so the first unlike below
        // takes a count of exactly two down to one.
        waitFor("both likes on the server", () -> storedOnServer().getAsJsonArray("likes").size() == 2);

        tap(channels, R.id.like_menu);
        Activity favorites = follow("the favourites screen");
        RecyclerView list = favorites.findViewById(R.id.rv_favorite);
        waitFor("two liked rows", () -> list.getChildCount() == 2);

        row(list, "Building the release pipeline").findViewById(R.id.cb).performClick();
        waitFor("the unlike on the server", () -> storedOnServer().getAsJsonArray("likes").size() == 1);
        // The remaining like must be the other episode, and the unliked one must be cleared in the
        // local database too, not only on the server.
        assertEquals("2003", storedOnServer().getAsJsonArray("likes").get(0).getAsJsonObject().get("episode_id").getAsString());
        assertEquals(0, PodcastDbManager.getInstance().getEpisode("2001").getIs_like());
        assertTrue(!screen(favorites).contains("Building the release pipeline"));
        // One row is still liked, so the empty hint must not show yet.
        assertTrue(!screen(favorites).contains("No data"));

        row(list, "Testing on real devices").findViewById(R.id.cb).performClick();
        waitFor("the last unlike on the server", () -> storedOnServer().getAsJsonArray("likes").size() == 0);
        assertTrue(screen(favorites).contains("No data"));
        assertTrue(!screen(favorites).contains("Testing on real devices"));

        // Opened again, the screen reads the same state back from the database.
        tap(channels, R.id.like_menu);
        Activity again = follow("the favourites screen again");
        waitFor("the empty hint", () -> screen(again).contains("No data"));
    }

    @Test
    public void aPodcastTheServerCannotFindShowsLoadingFailedAndStartsNothing() throws Exception {
        Activity channels = HomeChannelsTest.openChannels();
        Episode episode = stored("2001");
        like(episode);
        // The server no longer knows the podcast under the tag this device stored.
        episode.setPodcast_id_tag("p999");
        // Only the tag column is written back, so the row stays liked and is still listed, but
        // looking up its podcast now uses the tag p999.
        App.getDatabase().update(episode, "podcast_id_tag");

        tap(channels, R.id.like_menu);
        Activity favorites = follow("the favourites screen");
        RecyclerView list = favorites.findViewById(R.id.rv_favorite);
        waitFor("the liked row", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        waitFor("the failure toast", () -> "Loading failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, favorites.findViewById(R.id.pb_loading).getVisibility());
        // A failed lookup must start no activity; getNextStartedActivity returns null when nothing
        // was queued.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** The episode as the app stores it after loading its podcast (Inside Engineering, 102). */
    static Episode stored(String episodeId) throws Exception {
        // Loads podcast 102 with tag p102 only when the episode is missing locally, so repeated
        // calls in one test fetch once. The fetch runs on its own thread and join blocks until it
        // ends, so the read below sees the stored episode.
        if (PodcastDbManager.getInstance().getEpisode(episodeId) == null) {
            Thread load = new Thread(() -> PodcastRepository.fetchPodcastInfo("102", "p102"));
            load.start();
            load.join();
        }
        return PodcastDbManager.getInstance().getEpisode(episodeId);
    }

    /** What the player's like menu does. */
    static void like(Episode episode) {
        // toggleLike receives the episode with is_like already set to 1, and a null second
        // argument; the tests see the server's likes array grow after these calls.
        episode.setIs_like(1);
        new EpisodeRepository().toggleLike(episode, null);
    }

    static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Compares the whole title with contentEquals because getText returns a CharSequence;
            // only rows currently laid out are searched.
            if (title.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) return row;
        }
        throw new AssertionError("no row " + title);
    }

    /** The player the tap starts; on mobile data the user first agrees to stream. */
    static Intent playerStarted() {
        // A one-element array lets the wait's lambda keep the intent it pulled, since lambdas
        // capture only effectively final locals and getNextStartedActivity removes the intent from
        // the queue it reads.
        Intent[] started = new Intent[1];
        waitFor("the player or the streaming question", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null
                || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // No intent yet means the streaming dialog showed instead: its positive button agrees, and
        // then the player's start is awaited.
        if (started[0] == null) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("the player", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        }
        return started[0];
    }
}
