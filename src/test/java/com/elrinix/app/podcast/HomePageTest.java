/*
 * Drives the home page through the channels screen's drawer and checks its layout, its follow
 * buttons and its stored copy. openHomePage is the common entry: it taps the drawer entry, follows
 * the started screen and waits until the page is ready. followButton then reads the button on one
 * tile, and follows reads the server's follow list. The follow test keeps the screen and the
 * server in step by polling follows after each change. The last test relies on the first visit
 * having stored the page before the server is edited.
 */
package com.elrinix.app.podcast;

import static com.elrinix.app.podcast.HomeChannelsTest.answer;
import static com.elrinix.app.podcast.HomeChannelsTest.assertStarted;
import static com.elrinix.app.podcast.HomeChannelsTest.dialogMessage;
import static com.elrinix.app.podcast.HomeChannelsTest.drawerEntriesOpen;
import static com.elrinix.app.podcast.HomeChannelsTest.openChannels;
import static com.elrinix.app.podcast.HomeChannelsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.favorite.FavoriteActivity;
import com.elrinix.app.podcast.ui.following.FollowingActivity;
import com.elrinix.app.podcast.ui.history.PlayHistoryActivity;
import com.elrinix.app.podcast.ui.home.PodcastActivity;
import com.elrinix.app.podcast.ui.personalcenter.SettingsActivity;
import com.elrinix.app.podcast.ui.search.EpisodeSearchActivity;

import org.junit.Test;

/**
 * The home page, opened from the channels screen's drawer: category sections with podcast tiles
 * that follow and unfollow.
 */
public class HomePageTest extends AppHost {

    static Activity openHomePage(Activity channels) {
        tap(channels, R.id.home_page_menu);
        Activity home = follow("the home page");
        // Both conditions must hold, so callers get a page whose loading indicator is hidden, not
        // merely one whose first section title has appeared.
        waitFor("the home page", () -> screen(home).contains("Company News")
                && home.findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE);
        return home;
    }

    /** The follow button of the tile that shows the title. */
    static TextView followButton(Activity home, String title) {
        ViewGroup tile = (ViewGroup) row(home.findViewById(R.id.rv_categories), title);
        // The follow button is taken to be the tile's last child, so a layout that adds a view
        // after it would make this cast fail.
        return (TextView) tile.getChildAt(tile.getChildCount() - 1);
    }

    /** The follows the server stand-in stores for the signed-in user. */
    static String follows() throws Exception {
        // The greedy leading .* makes the regex capture the last "follows" array, and [^]]* stops
        // at its first ']'. So {"a":1,"follows":[{"podcast_id":"101"}],"b":2} yields
        // [{"podcast_id":"101"}]. With no match, replaceAll returns the whole text unchanged.
        return String.valueOf(stub.PodcastServer.start().data()).replaceAll(".*\"follows\":(\\[[^]]*]).*", "$1");
    }

    @Test
    public void categorySectionsShowTheirPodcastsThreeToARowAndOpenThem() {
        Activity home = openHomePage(openChannels());
        RecyclerView list = home.findViewById(R.id.rv_categories);

        // The flattened screen text lists each section title, then each tile's title and button
        // text. Elrinix Weekly already reads Following, so the user starts out following it.
        assertTrue(screen(home), screen(home).contains("Company News\nElrinix Weekly\n[button] Following\n"
                + "Leadership Talks\n[button] Follow\nEngineering\nInside Engineering\n[button] Follow\n"));
        View header = row(list, "Company News");
        View tile = row(list, "Leadership Talks");
        assertEquals(list.getWidth(), header.getWidth());
        // Three to a row: in a 900-pixel list a tile must be at most 300 pixels and wider than
        // 270, leaving up to 30 pixels for spacing.
        assertTrue(tile.getWidth() <= list.getWidth() / 3 && tile.getWidth() > list.getWidth() / 3 - 30);
        // The header sits directly above the first row of tiles, allowing one pixel of rounding.
        assertEquals(header.getBottom(), tile.getTop(), 1);
        // The first tile and Leadership Talks share a top edge, so they are on the same row.
        assertEquals(row(list, "Elrinix Weekly").getTop(), tile.getTop());

        tile.performClick();
        Activity podcast = follow("the podcast");
        assertTrue(podcast instanceof PodcastActivity);
        // 104 is the id the follow test later looks for in the server's follow list.
        assertEquals("104", podcast.getIntent().getStringExtra("podcast_id"));
    }

    @Test
    public void followIsImmediateAndUnfollowAsksFirst() throws Exception {
        Activity home = openHomePage(openChannels());

        followButton(home, "Leadership Talks").performClick();
        idle();
        // Following shows as soon as the UI settles, before the server is polled, so the button
        // does not wait on the request.
        assertEquals("Following", followButton(home, "Leadership Talks").getText().toString());
        // The predicate cannot throw a checked exception, so a failed read of the server becomes
        // an AssertionError and ends the wait.
        waitFor("the server's follow", () -> {
            try {
                return follows().contains("\"podcast_id\":\"104\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        followButton(home, "Leadership Talks").performClick();
        idle();
        assertEquals("Unfollow Leadership Talks?", dialogMessage());
        // Cancelling the dialog must leave the button at Following.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Following", followButton(home, "Leadership Talks").getText().toString());

        followButton(home, "Leadership Talks").performClick();
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Follow", followButton(home, "Leadership Talks").getText().toString());
        waitFor("the server's unfollow", () -> {
            try {
                return !follows().contains("\"podcast_id\":\"104\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Unfollowing 104 leaves the earlier follow of 101 in place on the server.
        assertTrue(follows().contains("\"podcast_id\":\"101\""));
    }

    @Test
    public void titleBarAndDrawerOpenSearchAndTheDrawersScreensIncludingFollowing() {
        Activity home = openHomePage(openChannels());

        tap(home, R.id.right_btn);
        assertStarted(EpisodeSearchActivity.class);
        // Each pair is a drawer entry's id and the screen class it should start; the close button
        // is paired with null.
        Object[][] entries = {{R.id.like_menu, FavoriteActivity.class}, {R.id.playhistory_menu, PlayHistoryActivity.class},
                {R.id.following_menu, FollowingActivity.class}, {R.id.settings_menu, SettingsActivity.class},
                {R.id.iv_drawer_close, null}};
        drawerEntriesOpen(home, entries);
    }

    @Test
    public void withinHalfAnHourTheStoredPageIsShownWithThisDevicesFollows() throws Exception {
        Activity channels = openChannels();
        Activity home = openHomePage(channels);
        followButton(home, "Leadership Talks").performClick();
        idle();
        // The first visit is finished before the server's first category is renamed, so the second
        // visit can only show the old name if it comes from a stored copy.
        home.finish();
        HomeChannelsTest.renameOnServer("categories", 0, "name", "Company News Today");

        Activity again = openHomePage(channels);
        // The trailing newline keeps the renamed "Company News Today" from also matching.
        assertTrue(screen(again).contains("Company News\n"));
        // The follow made on this device must show on the reopened page, and it is waited for
        // because it may appear after the first layout.
        waitFor("the stored follow", () -> "Following".equals(followButton(again, "Leadership Talks").getText().toString()));
    }
}
