/*
 * Checks the category screen reached from the channels drawer, with helpers imported from the
 * channels tests. The tests check the order of the categories and that a category opens a channel
 * list limited to it. They check that categories come from the local copy until the stored update
 * time is removed, and that the title bar and drawer open search and the drawer's screens. A
 * new-episode notification intent aimed at this screen must ask about mobile data and then start
 * the player and the podcast.
 */
package com.elrinix.app.podcast;

import static com.elrinix.app.podcast.HomeChannelsTest.answer;
import static com.elrinix.app.podcast.HomeChannelsTest.assertStarted;
import static com.elrinix.app.podcast.HomeChannelsTest.dialogMessage;
import static com.elrinix.app.podcast.HomeChannelsTest.drawerEntriesOpen;
import static com.elrinix.app.podcast.HomeChannelsTest.openChannels;
import static com.elrinix.app.podcast.HomeChannelsTest.push;
import static com.elrinix.app.podcast.HomeChannelsTest.row;
import static com.elrinix.app.podcast.HomeChannelsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.favorite.FavoriteActivity;
import com.elrinix.app.podcast.ui.history.PlayHistoryActivity;
import com.elrinix.app.podcast.ui.home.CategoryActivity;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.ui.home.PodcastActivity;
import com.elrinix.app.podcast.ui.personalcenter.SettingsActivity;
import com.elrinix.app.podcast.ui.player.AudioPlayerActivity;
import com.elrinix.app.podcast.ui.search.EpisodeSearchActivity;
import com.elrinix.app.podcast.utils.AppPrefs;

import org.junit.Test;

/**
 * The category screen, opened from the channels screen's drawer: the grid of the company's
 * categories, each opening its channels.
 */
public class HomeCategoryTest extends AppHost {

    /** Opens the categories from the channels screen's drawer and waits for the grid. */
    static Activity openCategories(Activity channels, int count) {
        tap(channels, R.id.category_menu);
        Activity categories = follow("the categories");
        RecyclerView grid = categories.findViewById(R.id.rv_cate);
        // Waits for the expected number of categories and for the spinner to leave view, then
        // idles so the rows are laid out before a test reads them.
        waitFor("the categories", () -> grid.getAdapter().getItemCount() == count
                && categories.findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE);
        idle();
        return categories;
    }

    @Test
    public void categoriesOpenTheirChannels() {
        Activity channels = openChannels();
        Activity categories = openCategories(channels, 3);
        // The three names must appear in this order, each ending a line of the screen's text.
        assertTrue(screen(categories), screen(categories).contains("Company News\nEngineering\nLearning\n"));

        row(categories.findViewById(R.id.rv_cate), "Engineering").performClick();
        Activity engineering = follow("the category's channels");
        assertTrue(engineering instanceof ChannelsActivity);
        RecyclerView list = engineering.findViewById(R.id.rv_channels_list);
        // Only one channel belongs to this category, and a channel of another category must be
        // absent.
        waitFor("the category's channels", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(screen(engineering).contains("Inside Engineering"));
        assertFalse(screen(engineering).contains("Elrinix Weekly"));
    }

    @Test
    public void categoriesAreReadLocallyUntilTheirUpdateTimeRunsOut() throws Exception {
        Activity channels = openChannels();
        openCategories(channels, 3).finish();
        // Renames the second category, index 1, on the server after the first open has stored the
        // list locally.
        HomeChannelsTest.renameOnServer("categories", 1, "name", "Engineering Corner");

        Activity again = openCategories(channels, 3);
        // The trailing newline keeps Engineering Corner from matching, so finding the old name
        // proves the grid came from the local copy.
        assertTrue(screen(again).contains("Engineering\n"));

        // Removing the stored update time makes the next open fetch from the server.
        AppPrefs.getInstance(app()).remove("company_category_update_time");
        Activity later = openCategories(channels, 3);
        waitFor("the server's categories", () -> screen(later).contains("Engineering Corner\n"));
    }

    @Test
    public void titleBarAndDrawerOpenSearchAndTheDrawersScreens() {
        Activity categories = openCategories(openChannels(), 3);

        tap(categories, R.id.right_btn);
        assertStarted(EpisodeSearchActivity.class);
        Object[][] entries = {{R.id.like_menu, FavoriteActivity.class}, {R.id.playhistory_menu, PlayHistoryActivity.class},
                {R.id.settings_menu, SettingsActivity.class}};
        drawerEntriesOpen(categories, entries);
    }

    @Test
    public void newEpisodeIntentAsksOnCellularThenOpensThePodcastWithThePlayer() {
        openChannels();
        Intent notification = push("newEpisode", "4002", "104", "Feedback that lands");
        // The notification's intent is copied with its extras but aimed at the category screen.
        Intent intent = new Intent(notification).setClass(app(), CategoryActivity.class);

        start(intent);
        waitFor("the question", () -> dialogMessage() != null);
        assertEquals("You are on mobile data. Continue?", dialogMessage());
        answer(DialogInterface.BUTTON_POSITIVE);
        // The player is started before the podcast screen, and started() hands them back in that
        // order.
        Intent player = started();
        Intent podcast = started();
        assertEquals(AudioPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("4002", player.getStringExtra("episode_id"));
        assertEquals(PodcastActivity.class.getName(), podcast.getComponent().getClassName());
        assertEquals("104", podcast.getStringExtra("podcast_id"));
        // Nothing else is started after those two.
        assertNull(started());
    }
}
