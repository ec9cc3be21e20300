/*
 * Tests the podcast screen end to end. Static helpers open a podcast from the channels list, fetch
 * rows by adapter position after forcing a layout, join the visible texts of a view tree, and pick
 * a choice from the filter sheet. Other test classes reuse these helpers for the same navigation.
 * The tests check paging, filter and order saved per podcast, the one-time order hint, the info
 * dialog's refresh, likes, downloads and the now-playing highlight. Most assertions read row
 * contents, so they rely on row laying out the requested position first.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.ui.player.AudioPlayerActivity;

import com.elrinix.app.podcast.model.Episode;
import com.lidroid.xutils.http.HttpHandler;

import android.os.Environment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


public class PodcastScreenTest extends AppHost {

    /** From the start, signed in: taps the podcast on the channels screen and waits for its episodes. */
    static Activity openPodcast(String title) {
        launch();
        later(3000);
        Activity channels = next();
        RecyclerView list = channels.findViewById(R.id.rv_channels_list);
        // Exactly four channels are expected, and the loop below also scans only positions 0 to 3.
        waitFor("the channels", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        for (int i = 0; i < 4; i++) {
            View row = row(list, i);
            // Matches title as a substring of the row's joined visible texts and clicks the first
            // row that contains it; if no row does, nothing is clicked.
            if (texts(row).contains(title)) {
                row.performClick();
                break;
            }
        }
        idle();
        Activity podcast = follow(title);
        RecyclerView episodes = podcast.findViewById(R.id.rv_episodes);
        // Ready once at least one row exists and the loading spinner is no longer visible.
        waitFor("its episodes", () -> episodes.getAdapter().getItemCount() > 0
                && podcast.findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE);
        return podcast;
    }

    /** The row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The layout pass the scroll asks for, run now as the next frame would: nothing else runs
        // in between, so the position the caller counted is still there.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Null means the position is still not bound after the layout, for example a position past
        // the end; the message names the position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /**
     * Builds a depth-first join of the text of each visible TextView, one per line. A row with
     * title "A" and count "6" gives "A\n6\n". Only a view's own visibility is checked, so a
     * visible TextView inside a GONE parent still counts.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Reads the title view of the row at that position, after row has scrolled it into view.
     */
    static String title(RecyclerView episodes, int position) {
        return ((TextView) row(episodes, position).findViewById(R.id.tv_episode_title)).getText().toString();
    }

    /** Opens the filter sheet and taps the choice. */
    static void choose(Activity podcast, int choice) {
        tap(podcast, R.id.iv_filter_btn);
        // The sheet is taken as the latest dialog, so no other dialog may open between the tap on
        // the filter button and this lookup.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        idle();
        // Waits for the reload that the choice triggers to finish.
        waitFor("the list", () -> podcast.findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE);
    }

    @Test
    public void thePodcastShowsItsEpisodesTwentyAtATimeAndOpensThePlayer() {
        DownloadTest.onWifi();
        signIn();
        Activity podcast = openPodcast("Elrinix Weekly");
        // The toolbar shows the podcast title above the current filter label, which is "All
        // episodes" by default.
        assertTrue(screen(podcast).contains("Elrinix Weekly\nAll episodes"));
        RecyclerView episodes = podcast.findViewById(R.id.rv_episodes);
        // The first page has 20 episodes, plus a footer row at position 20 that loads more.
        assertEquals(21, episodes.getAdapter().getItemCount());
        assertEquals("Weekly 24: Year-end wrap-up", title(episodes, 0));
        assertEquals("Load more", ((TextView) row(episodes, 20).findViewById(R.id.tv_load_more)).getText().toString());

        // The footer tap fetches the next page: 24 episodes plus the footer makes 25. Newest first
        // puts the oldest, Weekly 1, at 23, and the footer then reports the end.
        row(episodes, 20).performClick();
        waitFor("the next page", () -> episodes.getAdapter().getItemCount() == 25);
        assertEquals("Weekly 1: Quarterly results in plain words", title(episodes, 23));
        assertEquals("No more episodes", ((TextView) row(episodes, 24).findViewById(R.id.tv_load_more)).getText().toString());

        // Tapping an audio episode opens the audio player showing its title.
        row(episodes, 0).performClick();
        idle();
        Activity player = follow("the audio player");
        assertTrue(player instanceof AudioPlayerActivity);
        assertTrue(screen(player).contains("Weekly 24: Year-end wrap-up"));
    }

    @Test
    public void filterAndOrderAreSavedPerPodcastAndRemoveFiltersResets() {
        signIn();
        Activity podcast = openPodcast("Elrinix Weekly");
        RecyclerView episodes = podcast.findViewById(R.id.rv_episodes);
        // Oldest first puts Weekly 1 at the top. The unplayed filter then keeps that order and
        // changes the toolbar label.
        choose(podcast, R.id.rb_old_to_new);
        assertEquals("Weekly 1: Quarterly results in plain words", title(episodes, 0));
        choose(podcast, R.id.rb_unplayed);
        assertEquals("Unplayed", ((TextView) podcast.findViewById(R.id.tv_tool_title)).getText().toString());
        // Finishing and reopening shows both choices were stored for this podcast, not just held
        // by the activity.
        podcast.finish();

        Activity again = openPodcast("Elrinix Weekly");
        RecyclerView list = again.findViewById(R.id.rv_episodes);
        assertEquals("Unplayed", ((TextView) again.findViewById(R.id.tv_tool_title)).getText().toString());
        assertEquals("Weekly 1: Quarterly results in plain words", title(list, 0));

        // Remove filters resets the label to All episodes but keeps the chosen oldest-first order,
        // as the next assert shows.
        tap(again, R.id.btn_remove_filters);
        waitFor("all episodes", () -> "All episodes".equals(((TextView) again.findViewById(R.id.tv_tool_title)).getText().toString()));
        assertEquals("Weekly 1: Quarterly results in plain words", title(list, 0));

        // Another podcast keeps its own (the server's) order.
        again.finish();
        // A podcast that never had a choice still shows the default label.
        Activity other = openPodcast("Inside Engineering");
        assertEquals("All episodes", ((TextView) other.findViewById(R.id.tv_tool_title)).getText().toString());
    }

    @Test
    public void theServersDefaultOrderIsUsedUntilTheUserChoosesOne() {
        signIn();
        Activity guides = openPodcast("Product Guides");
        RecyclerView episodes = guides.findViewById(R.id.rv_episodes);
        // Product Guides' default order is ascending: oldest first.
        assertEquals("Expense tool quick guide", title(episodes, 0));
        // Security checklist moves from index 2 in the ascending default to the top once
        // new-to-old is chosen.
        assertEquals("Security checklist", title(episodes, 2));
        choose(guides, R.id.rb_new_to_old);
        assertEquals("Security checklist", title(episodes, 0));
    }

    @Test
    public void theOrderHintIsShownOnceAndATapHidesIt() {
        signIn();
        Activity podcast = openPodcast("Elrinix Weekly");
        View hint = podcast.findViewById(R.id.ll_order_hint_container);
        // Shown on the first visit; the tap hides it, and reopening the podcast leaves it GONE, so
        // the hidden state is stored.
        assertEquals(View.VISIBLE, hint.getVisibility());
        tap(podcast, R.id.ll_order_hint_container);
        assertEquals(View.GONE, hint.getVisibility());
        podcast.finish();
        Activity again = openPodcast("Elrinix Weekly");
        assertEquals(View.GONE, again.findViewById(R.id.ll_order_hint_container).getVisibility());
    }

    @Test
    public void theInfoDialogShowsTheDescriptionAndRefreshReadsTheServerAgain() {
        signIn();
        Activity podcast = openPodcast("Elrinix Weekly");
        RecyclerView episodes = podcast.findViewById(R.id.rv_episodes);
        // Episode 1024 starts with 6 likes.
        assertEquals("6", ((TextView) row(episodes, 0).findViewById(R.id.tv_liked_count)).getText().toString());
        // Someone likes the episode meanwhile (the same account, from elsewhere).
        RetrofitClient.getApi().toggleLikeEpi("1024", "e1024", "like").toBlocking().first();

        // On this screen right_btn opens the podcast info dialog.
        tap(podcast, R.id.right_btn);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals("Company news every week", ((TextView) info.findViewById(R.id.tv_podcast_description)).getText().toString());
        // Refresh closes the dialog and reads the server again. The like added outside the app
        // then shows as 7, and the list still has 21 rows.
        info.findViewById(R.id.refresh_menu).performClick();
        idle();
        assertFalse(info.isShowing());
        waitFor("the new count", () -> "7".equals(((TextView) row(episodes, 0).findViewById(R.id.tv_liked_count)).getText().toString()));
        assertEquals(21, episodes.getAdapter().getItemCount());
    }

    @Test
    public void theEpisodeDialogLikesAndUnlikesOnTheServer() {
        signIn();
        Activity podcast = openPodcast("Elrinix Weekly");
        RecyclerView episodes = podcast.findViewById(R.id.rv_episodes);
        // On this screen iv_download_btn opens the episode's action dialog, not a direct download.
        row(episodes, 1).findViewById(R.id.iv_download_btn).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Weekly 23: Summer schedule"));
        // favorite_menu toggles the like. The first tap likes episode 1023 (count 3 to 4) and the
        // second unlikes it (back to 3). storedOnServer's likes array follows both.
        dialog.findViewById(R.id.favorite_menu).performClick();
        idle();
        waitFor("the like on the server", () -> storedOnServer().getAsJsonArray("likes").size() == 1);
        assertEquals("1023", storedOnServer().getAsJsonArray("likes").get(0).getAsJsonObject().get("episode_id").getAsString());
        assertEquals("4", ((TextView) row(episodes, 1).findViewById(R.id.tv_liked_count)).getText().toString());

        later(1000);
        row(episodes, 1).findViewById(R.id.iv_download_btn).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.favorite_menu).performClick();
        idle();
        waitFor("the unlike on the server", () -> storedOnServer().getAsJsonArray("likes").size() == 0);
        assertEquals("3", ((TextView) row(episodes, 1).findViewById(R.id.tv_liked_count)).getText().toString());
    }

    /**
     * Taps the dialog's download item and polls until the database marks the episode SUCCESS.
     * runServices on each poll lets the download service advance. A failed lookup becomes an
     * AssertionError, which fails the test.
     */
    private void download(Activity podcast, RecyclerView episodes, int position, String episodeId) {
        row(episodes, position).findViewById(R.id.iv_download_btn).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.download_menu).performClick();
        idle();
        waitFor("the download of " + episodeId, () -> {
            runServices();
            try {
                return App.getDatabase().findById(Episode.class, episodeId).getState() == HttpHandler.State.SUCCESS;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        later(1000);
    }

    /**
     * For a downloaded episode the same dialog item reads Remove download. This is asserted before
     * tapping, so the helper cannot start a download by mistake. Services then run once, with no
     * wait on a state.
     */
    private void removeDownload(RecyclerView episodes, int position) {
        row(episodes, position).findViewById(R.id.iv_download_btn).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Remove download"));
        dialog.findViewById(R.id.download_menu).performClick();
        idle();
        runServices();
        later(1000);
    }

    @Test
    public void removingADownloadUpdatesTheDownloadsAndKeepsTheEpisodeInAll() {
        DownloadTest.onWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn();
        Activity podcast = openPodcast("Inside Engineering");
        RecyclerView episodes = podcast.findViewById(R.id.rv_episodes);
        // Inside Engineering lists 5 rows; the first two are episodes 2004 and 2003.
        assertEquals(5, episodes.getAdapter().getItemCount());
        String first = title(episodes, 0);
        String second = title(episodes, 1);
        download(podcast, episodes, 0, "2004");
        download(podcast, episodes, 1, "2003");

        // The downloaded filter lists just those two. Removing row 0 (2004) drops it from this
        // view and leaves the second episode at the top.
        choose(podcast, R.id.rb_downloaded);
        assertEquals("Downloaded episodes", ((TextView) podcast.findViewById(R.id.tv_tool_title)).getText().toString());
        assertEquals(2, episodes.getAdapter().getItemCount());
        removeDownload(episodes, 0);
        assertEquals(1, episodes.getAdapter().getItemCount());
        assertEquals(second, title(episodes, 0));

        // Under All episodes a removed episode stays listed. Removing row 1 (2003) changes neither
        // the count nor the order, and its dialog no longer offers Remove download.
        choose(podcast, R.id.rb_all_episodes);
        removeDownload(episodes, 1);
        assertEquals(5, episodes.getAdapter().getItemCount());
        assertEquals(first, title(episodes, 0));
        assertEquals(second, title(episodes, 1));
        assertFalse(texts(openDialog(episodes, 1)).contains("Remove download"));
    }

    /**
     * Opens the episode's action dialog and returns its root view, for text checks.
     */
    private static View openDialog(RecyclerView episodes, int position) {
        row(episodes, position).findViewById(R.id.iv_download_btn).performClick();
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void theEpisodeThePlayerPlaysIsHighlighted() {
        DownloadTest.onWifi();
        signIn();
        // Registers the URL of episode 1023's audio with the shadow player, as 60000 ms long and
        // ready with no preparation delay, so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("pbconfig.baseUrl") + "media/1023.wav"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity podcast = openPodcast("Elrinix Weekly");
        RecyclerView episodes = podcast.findViewById(R.id.rv_episodes);
        int playing = podcast.getResources().getColor(R.color.playing_item_color);
        // Before playback, row 1 is not in the playing colour.
        assertTrue(((TextView) row(episodes, 1).findViewById(R.id.tv_episode_title)).getCurrentTextColor() != playing);
        row(episodes, 1).performClick();
        idle();
        follow("the audio player");
        // runServices on each poll lets the playback service report the playing episode. Only row
        // 1 takes the colour; row 0 stays plain.
        waitFor("the highlight", () -> {
            runServices();
            return ((TextView) row(episodes, 1).findViewById(R.id.tv_episode_title)).getCurrentTextColor() == playing;
        });
        assertTrue(((TextView) row(episodes, 0).findViewById(R.id.tv_episode_title)).getCurrentTextColor() != playing);
    }
}
