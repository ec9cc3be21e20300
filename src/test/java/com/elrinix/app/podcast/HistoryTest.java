/*
 * Checks the play history screen. Episodes are stored through the favourites helpers and marked
 * played through PlayerLauncher. The tests check the list's newest-first order, the completion
 * label and the queue a replay starts with. They also check that clearing a row's check box marks
 * its episode unplayed in the database until the list shows its empty hint.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.player.PlayerLauncher;
import com.elrinix.app.podcast.ui.history.PlayHistoryActivity;

import org.junit.Test;

/**
 * Play history: episodes the players marked played, listed from the drawer of the channels screen.
 */
public class HistoryTest extends AppHost {

    @Test
    public void playedEpisodesShowNewestFirstAndATapReplays() throws Exception {
        Activity channels = HomeChannelsTest.openChannels();
        Episode first = FavoriteTest.stored("2001");
        Episode second = FavoriteTest.stored("2003");
        PlayerLauncher.markPlayed(first);
        // The gap between the two marks makes 2003 the newer entry, which the order asserted below
        // depends on.
        later(10);
        second.setPlayedCompleted(true);
        // Only 2003 is marked played to completion, so only its row shows the completion label.
        PodcastDbManager.getInstance().markEpisodePlayedCompleted(second);
        PlayerLauncher.markPlayed(second);

        tap(channels, R.id.playhistory_menu);
        Activity history = follow("the play history screen");
        assertTrue(history instanceof PlayHistoryActivity);
        RecyclerView list = history.findViewById(R.id.rv_history);
        waitFor("two played rows", () -> list.getChildCount() == 2);
        assertEquals("Testing on real devices", title(list.getChildAt(0)));
        assertEquals("Building the release pipeline", title(list.getChildAt(1)));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_played_completion).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_played_completion).getVisibility());

        // Row 1 is the older entry, 2001; replaying it still queues both played episodes.
        list.getChildAt(1).performClick();
        Intent player = FavoriteTest.playerStarted();
        assertEquals("2001", player.getStringExtra("episode_id"));
        assertEquals(2, player.getStringArrayExtra("episode_id_queue").length);
    }

    @Test
    public void clearingARowsCheckBoxMarksItUnplayedUntilTheEmptyHintShows() throws Exception {
        Activity channels = HomeChannelsTest.openChannels();
        PlayerLauncher.markPlayed(FavoriteTest.stored("2001"));
        PlayerLauncher.markPlayed(FavoriteTest.stored("2003"));

        tap(channels, R.id.playhistory_menu);
        Activity history = follow("the play history screen");
        RecyclerView list = history.findViewById(R.id.rv_history);
        waitFor("two played rows", () -> list.getChildCount() == 2);

        FavoriteTest.row(list, "Building the release pipeline").findViewById(R.id.cb).performClick();
        // The check box's effect is awaited in the database rather than on screen, and the other
        // episode must stay played.
        waitFor("the episode marked unplayed", () -> !played("2001"));
        assertTrue(played("2003"));
        assertFalse(screen(history).contains("Building the release pipeline"));

        FavoriteTest.row(list, "Testing on real devices").findViewById(R.id.cb).performClick();
        waitFor("the last episode marked unplayed", () -> !played("2003"));
        // With both episodes unplayed the list falls back to its empty hint.
        assertTrue(screen(history).contains("No data"));
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    static boolean played(String episodeId) {
        try {
            // Any exception from the lookup, a missing episode's NullPointerException included,
            // becomes an AssertionError, which is unchecked, so this can be called inside wait
            // conditions without a throws clause.
            return PodcastDbManager.getInstance().getEpisode(episodeId).is_played();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
