/*
 * Plays podcast episodes end to end under Robolectric. A test opens the channel list, a podcast
 * and an episode, answers the mobile-data prompt, and then advances the clock so that
 * AudioPlayerService and the player screen move on. registerMedia must run before any playback,
 * because the shadow MediaPlayer only knows the lengths it is told; the @Before here calls it, and
 * PlayerCastTest calls it for itself. Each openPodcast sets the static channels field, which is
 * read later to check the mini player, so a second openPodcast in one test replaces it. icon, text
 * and notificationView read screens by resource id and text.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.player.AudioPlayerService;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The audio player as a user meets it: an episode tapped on a podcast's page plays in
 * AudioPlayerService, and the player screen shows and controls it. The static helpers here are the
 * host's part for every Player*Test.
 */
public class PlayerAudioTest extends AppHost {

    // ------------------------------------------------------------------ host helpers

    /** Each test's device: the server's media known to MediaPlayer. */
    @Before
    public void media() {
        registerMedia();
    }

    /** MediaPlayer is a shadow here: the host tells it the length of each media file the server serves. */
    static void registerMedia() {
        String base = System.getProperty("pbconfig.baseUrl");
        for (JsonElement item : storedOnServer().getAsJsonArray("episodes")) {
            JsonObject episode = item.getAsJsonObject();
            String type = episode.get("media_type").getAsString();
            // Audio maps to wav, video to avi, and any other media type to pdf.
            String ext = "audio".equals(type) ? "wav" : "video".equals(type) ? "avi" : "pdf";
            Uri uri = Uri.parse(base + "media/" + episode.get("id").getAsString() + "." + ext);
            // Durations on the server are in seconds and MediaInfo takes milliseconds, so a
            // 25-second episode is registered as 25000; the 200 is the shadow's preparation delay
            // in milliseconds.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), uri),
                    new ShadowMediaPlayer.MediaInfo(episode.get("duration").getAsInt() * 1000, 200));
        }
    }

    /** Lets playback time pass, running the player's commands and callbacks as they fall due. */
    static void play(long millis) {
        // The first run delivers commands issued before the wait, so they take effect before time
        // passes; the second runs whatever the clock advance made due.
        runServices();
        later(millis);
        runServices();
    }

    /** The channel list the last openPodcast went through. */
    static Activity channels;

    /** Signs in, opens the app and the podcast in the channel list's given row. */
    static Activity openPodcast(int row) {
        channels = HomeChannelsTest.openChannels();
        runServices();
        RecyclerView list = channels.findViewById(R.id.rv_channels_list);
        // Rows are picked by child index, so at least row + 1 children must be laid out, and only
        // rows already on screen can be opened this way.
        waitFor("the channels", () -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
        Activity podcast = follow("the podcast screen");
        runServices();
        return podcast;
    }

    /** Taps the episode row whose title starts so, says yes to streaming over mobile data, and returns the player. */
    static Activity tapEpisode(Activity podcast, String title) {
        RecyclerView episodes = podcast.findViewById(R.id.rv_episodes);
        // A one-element array carries the found row out of the lambda, which can only capture
        // effectively final locals.
        View[] row = new View[1];
        waitFor("the episode " + title, () -> {
            for (int i = 0; i < episodes.getChildCount(); i++) {
                TextView text = episodes.getChildAt(i).findViewById(R.id.tv_episode_title);
                // Titles match by prefix: the first laid-out row whose title starts with the text
                // wins, and rows without a title view are skipped.
                if (text != null && text.getText().toString().startsWith(title)) {
                    row[0] = episodes.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The mobile-data prompt may not appear, and the latest dialog can be an older one that is
        // already closed, so it is only answered while showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        return follow("the player for " + title);
    }

    /** From the app's start to the player of that episode, playing. */
    static Activity playEpisode(int podcastRow, String title) {
        Activity player = tapEpisode(openPodcast(podcastRow), title);
        // 300 ms outlasts the 200 ms preparation delay set in registerMedia, so playback has begun
        // when the player is returned.
        play(300);
        return player;
    }

    /** A finger pressed on the view and lifted, as a tap. */
    static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        // The touch lands 2 pixels in from the view's top-left corner, and the lift comes 50 ms
        // later, far short of a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        idle();
    }

    /** A finger dragging the seek bar's thumb to the given share of its track. */
    static void drag(SeekBar bar, float share) {
        // x is measured along the track between the paddings. With 10 pixels of padding on each
        // side of a 320-pixel bar, a share of 0.6 lands at 10 + 300 × 0.6 = 190.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * share;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up all happen at the same point, 50 ms apart, so the thumb ends where the
        // finger lifts.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static int icon(Activity activity, int id) {
        return icon(activity.getWindow().getDecorView(), id);
    }

    static int icon(View view, int id) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so callers can
        // compare it with R.mipmap ids; a view that is not an ImageView fails the cast.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The player's notification as the system shows it, or null. */
    static View notificationView() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(10081);
        // The RemoteViews are inflated into a throwaway FrameLayout so their views can be searched
        // like any layout. The result is null when nothing is posted under that id.
        return notification == null ? null : notification.contentView.apply(app(), new FrameLayout(app()));
    }

    static JsonArray stored(String table) {
        return storedOnServer().getAsJsonArray(table);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void tappedEpisodePlaysAndThePlayerPausesSeeksAndSkips() {
        Activity player = playEpisode(0, "Weekly 22");
        assertTrue(screen(player).contains("Weekly 22: Incident review basics"));
        assertEquals(R.mipmap.pause, icon(player, R.id.bt_play_pause));

        // After 4 s of the 25-second episode, the elapsed time reads 00:04 and the remaining time
        // 25 − 4 = 21 s.
        later(4000);
        waitFor("the elapsed time", () -> text(player, R.id.tv_cur_time).equals("00:04"));
        assertEquals("00:21", text(player, R.id.tv_left_time));

        tap(player, R.id.bt_play_pause);
        runServices();
        assertEquals(R.mipmap.play, icon(player, R.id.bt_play_pause));
        // Five seconds pass while paused, so the later positions depend on play time and not on
        // the clock.
        later(5000);
        tap(player, R.id.bt_play_pause);
        runServices();
        assertEquals(R.mipmap.pause, icon(player, R.id.bt_play_pause));

        // 0.6 of the 25-second track is 15 s, hence 00:15.
        drag(player.findViewById(R.id.pb_progress), 0.6f);
        runServices();
        waitFor("the position after the drag", () -> text(player, R.id.tv_cur_time).equals("00:15"));

        tap(player, R.id.bt_back_step);
        runServices();
        // Skipping back from 15 s is expected to land at the very start.
        waitFor("the position after skipping back", () -> text(player, R.id.tv_cur_time).equals("00:00"));
    }

    @Test
    public void speedChosenInTheDialogHoldsForLaterEpisodesOnlyWhenAppliedToAll() {
        Activity player = playEpisode(0, "Weekly 22");
        assertEquals("1.0x", text(player, R.id.bt_speed));

        tap(player, R.id.bt_speed);
        PopupWindow dialog = shadowOf(app()).getLatestPopupWindow();
        // A share of 2/15 of the speed bar must read 0.7x, both in the dialog and on the player's
        // speed button.
        drag(dialog.getContentView().findViewById(R.id.sk_bar), 2 / 15f);
        runServices();
        assertEquals("0.7x", ((TextView) dialog.getContentView().findViewById(R.id.tv_speed_value)).getText().toString());
        assertEquals("0.7x", text(player, R.id.bt_speed));
        dialog.dismiss();

        // to the end: the next queued episode starts at normal speed
        tap(player, R.id.bt_forward_step);
        // Letting 300 ms pass lets the skip reach the end of the episode and the next episode in
        // the queue start.
        play(300);
        assertTrue(screen(player).contains("Weekly 21: Open source at Elrinix"));
        assertEquals("1.0x", text(player, R.id.bt_speed));

        tap(player, R.id.bt_speed);
        dialog = shadowOf(app()).getLatestPopupWindow();
        drag(dialog.getContentView().findViewById(R.id.sk_bar), 10 / 15f);
        // The keep-speed toggle gets real down and up events rather than a click. With it on,
        // 10/15 of the bar gives 1.5x, and that speed carries into Weekly 20.
        touch(dialog.getContentView().findViewById(R.id.tb_keep_speed));
        runServices();
        assertEquals("1.5x", text(player, R.id.bt_speed));
        dialog.dismiss();

        tap(player, R.id.bt_forward_step);
        play(300);
        assertTrue(screen(player).contains("Weekly 20: Benefits explained"));
        assertEquals("1.5x", text(player, R.id.bt_speed));
    }

    @Test
    public void atItsEndTheNextQueuedAudioEpisodePlaysButAVideoEndsTheRun() {
        Activity player = playEpisode(0, "Weekly 22");
        tap(player, R.id.bt_forward_step);
        play(300);
        assertTrue(screen(player).contains("Weekly 21: Open source at Elrinix"));
        assertEquals(R.mipmap.pause, icon(player, R.id.bt_play_pause));
        // The notification follows the queue, now titled with the second episode.
        assertTrue(text(notificationView(), R.id.notification_title).startsWith("Weekly 21"));

        // Inside Engineering lists a video after this audio episode
        Activity other = playEpisode(1, "Testing on real devices");
        // This call replaces the static channels field. Skipping past the audio's end reaches the
        // video, so the player closes and its notification is removed instead of playback going
        // on.
        tap(other, R.id.bt_forward_step);
        play(300);
        assertTrue(other.isFinishing());
        assertNull(notificationView());
    }

    @Test
    public void episodeOpenedAgainResumesWhereItWasLeft() {
        Activity podcast = openPodcast(0);
        Activity player = tapEpisode(podcast, "Weekly 22");
        play(300);
        // 300 + 9900 ms gives about 10.2 s of play, just past the first bookmark.
        later(9900);
        // the player keeps a bookmark every ten seconds of play
        waitFor("the bookmark", () -> com.elrinix.app.podcast.db.PodcastDbManager.getInstance().getPlayPosition("1022") == 10);
        // Closing from the notification must also finish the player screen.
        notificationView().findViewById(R.id.iv_close).performClick();
        runServices();
        assertTrue(player.isFinishing());

        // The same podcast screen is reused. Playback resumes from the 10 s bookmark, leaving 25 −
        // 10 = 15 s.
        Activity again = tapEpisode(podcast, "Weekly 22");
        play(300);
        waitFor("the resumed position", () -> text(again, R.id.tv_cur_time).equals("00:10"));
        assertEquals("00:15", text(again, R.id.tv_left_time));
    }

    @Test
    public void episodeBookmarkedAtItsEndEndsAtOnceWhenAutoplayIsOff() throws Exception {
        // The preference is set before the app opens, so the player sees autoplay off from the
        // start.
        SharedPrefs.putBooleanPref(app(), "autoplay_next_settings_key", false);
        Activity podcast = openPodcast(0);
        // A stored position of 25 equals the episode's full 25 s, so playback begins at its end.
        PodcastDbManager.getInstance().saveOrUpdatePlayPosition("1022", "e1022", 25);
        Activity player = tapEpisode(podcast, "Weekly 22");
        play(300);
        assertTrue(player.isFinishing());
        assertNull(notificationView());
        assertTrue(PodcastDbManager.getInstance().getEpisode("1022").isPlayedCompleted());
    }

    @Test
    public void listeningOfMoreThanThreeSecondsIsReportedSignedToTheServer() {
        Activity player = playEpisode(0, "Weekly 22");
        // Five seconds of play followed by a pause give one report from 0 to 5 s, carrying the
        // episode's 25 s length.
        later(5000);
        tap(player, R.id.bt_play_pause);
        runServices();
        waitFor("the first report", () -> stored("stats").size() == 1);
        JsonObject report = stored("stats").get(0).getAsJsonObject();
        assertEquals("1022", report.get("episode_id").getAsString());
        assertEquals(0, report.get("start_at").getAsInt());
        assertEquals(5, report.get("end_at").getAsInt());
        assertEquals(25, report.get("duration").getAsInt());

        tap(player, R.id.bt_play_pause);
        // The 3 s from 5 to 8 is not more than three seconds, so it is not reported; the 4 s from
        // 8 to 12 is, and gives the second report.
        play(3000);
        tap(player, R.id.bt_play_pause);
        runServices();
        tap(player, R.id.bt_play_pause);
        play(4000);
        tap(player, R.id.bt_play_pause);
        runServices();
        waitFor("the second report", () -> stored("stats").size() == 2);
        report = stored("stats").get(1).getAsJsonObject();
        assertEquals(8, report.get("start_at").getAsInt());
        assertEquals(12, report.get("end_at").getAsInt());
    }

    @Test
    public void streamThatBreaksOffShowsTheErrorAndNoNetworkRefusesToStream() {
        ShadowMediaPlayer.MediaInfo media = ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(app(),
                Uri.parse(System.getProperty("pbconfig.baseUrl") + "media/1022.wav")));
        // The error fires 2000 ms into playback, inside the 3000 ms let pass below. Its codes
        // reappear in the toast, MEDIA_ERROR_UNKNOWN being 1.
        media.scheduleErrorAtOffset(2000, MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);
        Activity podcast = openPodcast(0);
        Activity player = tapEpisode(podcast, "Weekly 22");
        play(3000);
        assertEquals("Error opening file(1,-1004)", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.play, icon(player, R.id.bt_play_pause));
        assertEquals(R.mipmap.notification_ic_play_arrow_white_24dp, icon(notificationView(), R.id.iv_pause));
        // After the error, the mini player on the channel list stays hidden.
        assertEquals(View.GONE, channels.findViewById(R.id.mini_player).getVisibility());

        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next tap must be refused before any player opens.
        shadowOf(network).setActiveNetworkInfo(null);
        player.finish();
        RecyclerView episodes = podcast.findViewById(R.id.rv_episodes);
        // The rows are already laid out from the earlier visit, so they are searched without
        // waiting, and every row whose title starts with Weekly 21 is clicked.
        for (int i = 0; i < episodes.getChildCount(); i++) {
            TextView title = episodes.getChildAt(i).findViewById(R.id.tv_episode_title);
            if (title != null && title.getText().toString().startsWith("Weekly 21")) {
                episodes.getChildAt(i).performClick();
            }
        }
        idle();
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        // No started activity means the refusal happened before the player could open.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
