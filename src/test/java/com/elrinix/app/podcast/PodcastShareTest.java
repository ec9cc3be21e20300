/*
 * Checks that both players share an episode as a chooser wrapping a plain-text send. The text
 * names the podcast and the episode and ends with the episode's share link. sharedText takes the
 * next activity started on the application, so each test calls it once, right after the share tap.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.player.AudioPlayerActivity;
import com.elrinix.app.podcast.ui.player.VPlayerActivity;

import org.junit.Test;

public class PodcastShareTest extends AppHost {

    /** The text of the share chooser the app started last. */
    static String sharedText() {
        // Takes the next recorded start. If something else started in between, the action
        // assertions fail.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    static String link(String episodeId) {
        // Built from the pbconfig.baseUrl system property followed by share/ and the id, so
        // link("1024") ends in share/1024.
        return System.getProperty("pbconfig.baseUrl") + "share/" + episodeId;
    }

    @Test
    public void theAudioPlayerSharesTheEpisodeThroughAChooser() throws Exception {
        DownloadTest.onWifi();
        signIn();
        Activity podcast = PodcastScreenTest.openPodcast("Elrinix Weekly");
        PodcastScreenTest.row(podcast.findViewById(R.id.rv_episodes), 0).performClick();
        idle();
        Activity player = follow("the audio player");
        assertTrue(player instanceof AudioPlayerActivity);
        // The more menu opens in its own window, so every root window is searched and the share
        // item is clicked wherever it is found.
        tap(player, R.id.bt_more_menu);
        for (View root : PodcastCommentsTest.windows()) {
            if (root.findViewById(R.id.share_menu) != null) root.findViewById(R.id.share_menu).performClick();
        }
        idle();
        assertEquals("I love Elrinix Weekly | Weekly 24: Year-end wrap-up, let's play it!\n" + link("1024"), sharedText());
    }

    @Test
    public void theVideoPlayerSharesTheEpisodeThroughAChooser() {
        DownloadTest.onWifi();
        signIn();
        Activity podcast = PodcastScreenTest.openPodcast("Product Guides");
        RecyclerView episodes = podcast.findViewById(R.id.rv_episodes);
        // Product Guides' row 1 is the video episode 3002, which opens the video player; that
        // player shares from its own button.
        PodcastScreenTest.row(episodes, 1).performClick();
        idle();
        Activity player = follow("the video player");
        assertTrue(player instanceof VPlayerActivity);
        tap(player, R.id.bt_share);
        assertEquals("I love Product Guides | Setting up your laptop (video), let's play it!\n" + link("3002"), sharedText());
    }
}
