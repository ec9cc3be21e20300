/*
 * Exercises VPlayerActivity on Robolectric's media player shadow. Each test opens a video episode
 * through PlayerAudioTest's helpers, gives the video view its surface with withSurface(), advances
 * time with later() and reads the times, icons and toasts the screen shows. Watching reports and
 * likes are checked through PlayerAudioTest.stored(). Failures are set up beforehand by scheduling
 * errors on the shadow media info for an episode's URL, built from the pbconfig.baseUrl system
 * property.
 */
package com.elrinix.app.podcast;

import static com.elrinix.app.podcast.PlayerAudioTest.drag;
import static com.elrinix.app.podcast.PlayerAudioTest.icon;
import static com.elrinix.app.podcast.PlayerAudioTest.openPodcast;
import static com.elrinix.app.podcast.PlayerAudioTest.stored;
import static com.elrinix.app.podcast.PlayerAudioTest.tapEpisode;
import static com.elrinix.app.podcast.PlayerAudioTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.player.VPlayer;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.ui.player.VPlayerActivity;
import com.google.gson.JsonObject;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The video player: a video episode plays on its surface, seeks, pauses, reports what was watched,
 * takes likes and resumes where it was left.
 */
public class PlayerVideoTest extends AppHost {

    @Before
    public void media() {
        PlayerAudioTest.registerMedia();
    }

    /** The device gives the video view its surface once the screen is up. */
    static Activity withSurface(Activity video) {
        // Every callback registered on the shadow surface holder gets surfaceCreated, the event a
        // device sends once the surface exists. Without it, callbacks that wait for a surface
        // never run.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((VPlayer) video.findViewById(R.id.vplayer)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Then the started services run and 300 ms pass before the caller reads any time.
        runServices();
        later(300);
        return video;
    }

    @Test
    public void videoPlaysSeeksPausesReportsTheWatchingAndResumesThere() {
        Activity podcast = openPodcast(1);
        Activity video = withSurface(tapEpisode(podcast, "Code review"));
        assertTrue(video instanceof VPlayerActivity);
        assertEquals("Code review walkthrough (video)", text(video, R.id.tv_title));
        later(3000);
        assertEquals("00:03", text(video, R.id.tv_cur_time));
        assertEquals("-00:08", text(video, R.id.tv_left_time));

        // Dragging the seek bar to its middle jumps to half of the 12-second episode, 6 s, so one
        // more second shows 00:07.
        drag(video.findViewById(R.id.skb_progress), 0.5f);
        later(1000);
        assertEquals("00:07", text(video, R.id.tv_cur_time));

        // Pausing shows the play icon and sends one watching report: episode 2002, from 0 to 7 s
        // of its 12 s.
        tap(video, R.id.play_pause);
        assertEquals(R.mipmap.play, icon(video, R.id.play_pause));
        waitFor("the watching report", () -> stored("stats").size() == 1);
        JsonObject report = stored("stats").get(0).getAsJsonObject();
        assertEquals("2002", report.get("episode_id").getAsString());
        assertEquals(0, report.get("start_at").getAsInt());
        assertEquals(7, report.get("end_at").getAsInt());
        assertEquals(12, report.get("duration").getAsInt());

        video.finish();
        // A new visit to the same episode resumes from the 7 s where it was paused, so one second
        // later it shows 00:08.
        Activity again = withSurface(tapEpisode(podcast, "Code review"));
        later(1000);
        assertEquals("00:08", text(again, R.id.tv_cur_time));
    }

    @Test
    public void videoWhosePodcastIsNotStoredStillPlays() throws Exception {
        Activity podcast = openPodcast(1);
        // Podcast 102 is removed from the local database first, so the video has to play from the
        // episode alone.
        App.getDatabase().delete(Podcast.class, WhereBuilder.b("id", "=", "102"));
        Activity video = withSurface(tapEpisode(podcast, "Code review"));
        later(2000);
        assertEquals("00:02", text(video, R.id.tv_cur_time));
    }

    @Test
    public void likeOnTheVideoIsStoredAndASecondTapTakesItBack() {
        Activity video = withSurface(tapEpisode(openPodcast(1), "Code review"));
        // A like shows the pressed icon at once. The second tap waits until the button is enabled
        // again after the first request is stored.
        tap(video, R.id.iv_like);
        assertEquals(R.mipmap.episode_like_pressed, icon(video, R.id.iv_like));
        waitFor("the like", () -> stored("likes").size() == 1);
        waitFor("the like button back", () -> video.findViewById(R.id.iv_like).isEnabled());

        tap(video, R.id.iv_like);
        assertEquals(R.mipmap.episode_like, icon(video, R.id.iv_like));
        waitFor("the like taken back", () -> stored("likes").size() == 0);
    }

    @Test
    public void videoFromAnEpisodeNotificationOpensWithThatEpisode() {
        signIn();
        // The extras copy an episode notification's intent to the channel list. The app first asks
        // whether to stream, and its positive button accepts.
        Intent intent = new Intent(app(), ChannelsActivity.class)
                .putExtra("action", "showEpisode")
                .putExtra("episode_id", "2004").putExtra("episode_id_tag", "e2004")
                .putExtra("podcast_id", "102").putExtra("podcast_id_tag", "p102");
        start(intent);
        waitFor("the streaming question", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Activity video = withSurface(follow("the video player"));
        assertTrue(video instanceof VPlayerActivity);
        assertEquals("Architecture whiteboard (video)", text(video, R.id.tv_title));
        later(2000);
        assertEquals("00:02", text(video, R.id.tv_cur_time));
    }

    @Test
    public void videoThatBreaksOffStopsAndSaysWhy() {
        String base = System.getProperty("pbconfig.baseUrl");
        // Both episodes get an error 2 s into playback, one with an I/O extra and one with a
        // timed-out extra. The first must show the network-or-file message and the second a
        // generic one, each with playback stopped.
        ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(app(), Uri.parse(base + "media/2002.avi")))
                .scheduleErrorAtOffset(2000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(app(), Uri.parse(base + "media/2004.avi")))
                .scheduleErrorAtOffset(2000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_TIMED_OUT);
        Activity podcast = openPodcast(1);
        Activity video = withSurface(tapEpisode(podcast, "Code review"));
        later(3000);
        assertEquals("Cannot play this episode: network or file error", ShadowToast.getTextOfLatestToast());
        assertFalse(((VPlayer) video.findViewById(R.id.vplayer)).isPlaying());
        assertEquals(View.GONE, video.findViewById(R.id.buffering_view).getVisibility());

        video.finish();
        Activity other = withSurface(tapEpisode(podcast, "Architecture"));
        later(3000);
        assertEquals("Unknown error", ShadowToast.getTextOfLatestToast());
        assertFalse(((VPlayer) other.findViewById(R.id.vplayer)).isPlaying());
    }
}
