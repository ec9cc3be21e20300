/*
 * Tests episode search. Helpers read result titles through PodcastScreenTest.row and wait until
 * the result panel is shown with its spinner hidden. The tests check that typing searches after a
 * 500 ms pause while the keyboard action searches at once. They also check that a tapped result
 * opens the matching player and stores a podcast not yet in the database. Short words, empty
 * results, clearing and cancel are covered as well.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.ui.pdf.PdfReaderActivity;
import com.elrinix.app.podcast.ui.player.AudioPlayerActivity;
import com.elrinix.app.podcast.ui.search.EpisodeSearchActivity;

import org.junit.Test;

public class PodcastSearchTest extends AppHost {

    static String resultTitle(RecyclerView results, int position) {
        return ((TextView) PodcastScreenTest.row(results, position).findViewById(R.id.tv_episode_title)).getText().toString();
    }

    /**
     * Ready only when the panel is visible and the spinner is not, so a search still running does
     * not count.
     */
    static void waitForResults(Activity search) {
        waitFor("the results", () -> search.findViewById(R.id.rl_search_result).getVisibility() == View.VISIBLE
                && search.findViewById(R.id.pb_searching).getVisibility() != View.VISIBLE);
    }

    @Test
    public void theSearchButtonFindsEpisodesAndATapPlaysOne() {
        DownloadTest.onWifi();
        signIn();
        launch();
        later(3000);
        Activity channels = next();
        assertTrue(channels instanceof ChannelsActivity);
        // On the channels screen right_btn opens episode search.
        tap(channels, R.id.right_btn);
        Activity search = next();
        assertTrue(search instanceof EpisodeSearchActivity);

        type(search, R.id.pb_search_view, "Leading");
        // Matches the delay the last test pins down: no results before 500 ms after the last
        // keystroke.
        later(500);
        waitForResults(search);
        RecyclerView results = search.findViewById(R.id.listview_search_result);
        // Only one episode matches "Leading".
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("Leading through change", resultTitle(results, 0));

        PodcastScreenTest.row(results, 0).performClick();
        idle();
        Activity player = follow("the audio player");
        assertTrue(player instanceof AudioPlayerActivity);
        assertTrue(screen(player).contains("Leading through change"));
    }

    @Test
    public void aResultWhosePodcastIsNotStoredLoadsThePodcastFirst() throws Exception {
        DownloadTest.onWifi();
        signIn();
        // Started directly, skipping the channels screen, so podcast 103 has not been loaded yet.
        Activity search = start(new Intent(app(), EpisodeSearchActivity.class));
        EditText box = search.findViewById(R.id.pb_search_view);
        box.setText("checklist");
        // The keyboard's search action searches at once, which is why a 10 ms advance is enough
        // here.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        later(10);
        waitForResults(search);
        RecyclerView results = search.findViewById(R.id.listview_search_result);
        assertEquals("Security checklist", resultTitle(results, 0));
        // Product Guides (id 103) is not stored before the tap; opening its pdf result stores it.
        assertNull(PodcastDbManager.getInstance().getPodcast("103"));

        PodcastScreenTest.row(results, 0).performClick();
        Activity reader = follow("the pdf reader");
        assertTrue(reader instanceof PdfReaderActivity);
        assertEquals("Product Guides", PodcastDbManager.getInstance().getPodcast("103").getTitle());
    }

    @Test
    public void shortWordsWaitAndEmptyResultsClearAndCancel() {
        signIn();
        Activity search = start(new Intent(app(), EpisodeSearchActivity.class));
        View clear = search.findViewById(R.id.iv_clear_query_text);
        assertEquals(View.GONE, clear.getVisibility());

        // Two letters never trigger a search, even after 1000 ms, but the clear icon shows as soon
        // as there is text.
        type(search, R.id.pb_search_view, "we");
        later(1000);
        assertFalse(search.findViewById(R.id.rl_search_result).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, clear.getVisibility());

        type(search, R.id.pb_search_view, "weekly");
        // At 499 ms nothing is shown; one more millisecond crosses the 500 ms delay.
        later(499);
        assertFalse("not before 500 ms", search.findViewById(R.id.rl_search_result).getVisibility() == View.VISIBLE);
        later(1);
        waitForResults(search);
        RecyclerView results = search.findViewById(R.id.listview_search_result);
        // 24 matches, with the newest weekly episode first.
        assertEquals(24, results.getAdapter().getItemCount());
        assertEquals("Weekly 24: Year-end wrap-up", resultTitle(results, 0));

        type(search, R.id.pb_search_view, "zebra");
        later(500);
        waitFor("no results", () -> search.findViewById(R.id.tv_empty_results).getVisibility() == View.VISIBLE);
        assertTrue(screen(search).contains("No results"));

        // Clearing empties the box and the results and hides the icon again.
        tap(search, R.id.iv_clear_query_text);
        assertEquals("", ((EditText) search.findViewById(R.id.pb_search_view)).getText().toString());
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.GONE, clear.getVisibility());

        tap(search, R.id.btn_cancel);
        assertTrue(search.isFinishing());
    }
}
