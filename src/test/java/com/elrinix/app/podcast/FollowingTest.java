/*
 * Checks the following screen, reached by walking from the channels screen to the home page and on
 * through its drawer. The tests then check the grid's three-column layout and the podcast id and
 * tag a cell tap passes on. They also check that declining the unfollow dialog changes nothing on
 * the server or screen. A confirmed unfollow is checked on the server's follows array, the local
 * is_follow flag and the grid's empty hint.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.ui.following.FollowingActivity;
import com.elrinix.app.podcast.ui.home.PodcastActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Following: the podcasts the account follows (the server's data has it following Elrinix
 * Weekly), reached from the home page's drawer.
 */
public class FollowingTest extends AppHost {

    @Test
    public void followedPodcastsShowInAGridAndATapOpensThePodcast() {
        Activity following = openFollowing();
        RecyclerView grid = following.findViewById(R.id.rv_following);
        // Three columns, and a single cell because the account follows exactly one podcast.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(1, grid.getChildCount());
        assertTrue(screen(following).contains("Elrinix Weekly\n[button] Following"));

        grid.getChildAt(0).performClick();
        Activity podcast = follow("the podcast screen");
        assertTrue(podcast instanceof PodcastActivity);
        // The tapped cell passes its podcast by both id and tag, 101 and p101.
        assertEquals("101", podcast.getIntent().getStringExtra("podcast_id"));
        assertEquals("p101", podcast.getIntent().getStringExtra("podcast_id_tag"));
    }

    @Test
    public void theFollowButtonUnfollowsOnlyAfterTheUserConfirms() throws Exception {
        Activity following = openFollowing();
        RecyclerView grid = following.findViewById(R.id.rv_following);

        followButton(grid.getChildAt(0)).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Declining must leave the follow in place: the server still holds one follow and the cell
        // still reads Following.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work queued by the declined dialog before the server is read, so an unfollow
        // sent despite the refusal would show in the count.
        idle();
        assertEquals(1, storedOnServer().getAsJsonArray("follows").size());
        assertTrue(screen(following).contains("Elrinix Weekly\n[button] Following"));

        followButton(grid.getChildAt(0)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the unfollow on the server", () -> storedOnServer().getAsJsonArray("follows").size() == 0);
        // Once the server drops the follow, the local record of podcast 101 must show is_follow 0
        // and the grid must fall back to its empty hint.
        assertEquals(0, PodcastDbManager.getInstance().getPodcast("101").getIs_follow());
        assertTrue(screen(following).contains("No data"));
        assertTrue(!screen(following).contains("Elrinix Weekly"));
    }

    /** The cell's button, found by what it says. */
    static View followButton(View cell) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        cell.findViewsWithText(found, "Following", View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws IndexOutOfBoundsException when no view in the cell carries that text.
        return found.get(0);
    }

    /** From the icon: channels, its drawer to the home page, the home page's drawer to Following. */
    static Activity openFollowing() {
        Activity channels = HomeChannelsTest.openChannels();
        tap(channels, R.id.home_page_menu);
        Activity home = follow("the home page");
        // The home page must list its podcasts before its drawer entry is tapped.
        waitFor("the home page's podcasts", () -> screen(home).contains("Elrinix Weekly"));
        tap(home, R.id.following_menu);
        Activity following = follow("the following screen");
        assertTrue(following instanceof FollowingActivity);
        RecyclerView grid = following.findViewById(R.id.rv_following);
        // Returns only once at least one followed-podcast cell is laid out.
        waitFor("the followed podcasts", () -> grid.getChildCount() > 0);
        return following;
    }
}
