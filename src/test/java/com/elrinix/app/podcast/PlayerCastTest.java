/*
 * Checks that handing playback to a cast device stops playing it locally. Each test registers the
 * server's media as PlayerAudioTest does, sets a device on VideoCastManager when one should be
 * found, and reaches a player through PlayerAudioTest's helpers. It then uses chromecastMenu or
 * the video player's route button. The media loaded on the device is read back from
 * VideoCastManager. AudioPlayerService, the notification and the player screen are checked to show
 * that local playback ended.
 */
package com.elrinix.app.podcast;

import static com.elrinix.app.podcast.PlayerAudioTest.notificationView;
import static com.elrinix.app.podcast.PlayerAudioTest.openPodcast;
import static com.elrinix.app.podcast.PlayerAudioTest.play;
import static com.elrinix.app.podcast.PlayerAudioTest.playEpisode;
import static com.elrinix.app.podcast.PlayerAudioTest.tapEpisode;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.player.AudioPlayerService;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Casting to the cast stand-in device: the audio player's Chromecast menu and the video player's
 * cast button hand the media to the device, and local playback stops.
 */
public class PlayerCastTest extends AppHost {

    @Before
    public void media() {
        PlayerAudioTest.registerMedia();
    }

    /**
     * Opens the player's more menu, checks that it is showing and taps its Chromecast entry. It
     * then settles the UI and runs services, so the hand-off and any stop of the service have
     * happened before the caller checks.
     */
    private static void chromecastMenu(Activity player) {
        tap(player, R.id.bt_more_menu);
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.chromecast_menu).performClick();
        idle();
        runServices();
    }

    private static String playingOnDevice() throws Exception {
        MediaInfo media = VideoCastManager.getInstance().getRemoteMediaInformation();
        // Drops everything from the first '?' and then everything up to the last '/', so a content
        // id ending in /media/1022.wav?… yields 1022.wav.
        return media.getContentId().replaceAll("\\?.*", "").replaceAll(".*/", "");
    }

    @Test
    public void chromecastMenuHandsTheEpisodeQueueToTheDeviceAndStopsPlayingHere() throws Exception {
        VideoCastManager.getInstance().setDevice("Living room TV");
        Activity player = playEpisode(0, "Weekly 22");
        // With a device set, the media route button is enabled.
        assertTrue(player.findViewById(R.id.bt_media_router).isEnabled());

        chromecastMenu(player);
        assertTrue(VideoCastManager.getInstance().isConnected());
        assertEquals("1022.wav", playingOnDevice());
        // The episode id travels in the media's custom data as well as in the URL.
        assertEquals("1022", VideoCastManager.getInstance().getRemoteMediaInformation().getCustomData().getString("episode_id"));
        assertNull(running(AudioPlayerService.class));
        assertNull(notificationView());
        assertTrue(player.isFinishing());
    }

    @Test
    public void episodeOnAnotherHostIsCastWithoutTheAccessToken() throws Exception {
        VideoCastManager.getInstance().setDevice("Living room TV");
        Activity podcast = openPodcast(0);
        String outside = "https://media.elrinix-cdn.example/weekly/1022.wav";
        // The stored episode is pointed at a URL on another host before the player opens, so the
        // player plays that URL.
        Episode episode = DownloadTest.episode("1022");
        episode.setMedia_url(outside);
        App.getDatabase().update(episode, "media_url");
        // It is registered at 25000 ms, the same length as the served file, so the shadow player
        // can play the outside URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(outside)),
                new ShadowMediaPlayer.MediaInfo(25000, 200));
        Activity player = tapEpisode(podcast, "Weekly 22");
        play(300);

        chromecastMenu(player);
        // The content id must equal the outside URL exactly, with nothing appended.
        assertEquals(outside, VideoCastManager.getInstance().getRemoteMediaInformation().getContentId());
    }

    @Test
    public void chromecastMenuWithNoDeviceAroundSaysSoAndPlaysOn() {
        Activity player = playEpisode(0, "Weekly 22");
        // With no device set, the route button stays disabled, and the menu entry only shows a
        // toast.
        assertFalse(player.findViewById(R.id.bt_media_router).isEnabled());
        chromecastMenu(player);
        assertEquals("No chromecast device is found", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isFinishing());
        // The service is still running, so local playback went on.
        assertNotNull(running(AudioPlayerService.class));
    }

    @Test
    public void videoCastButtonLoadsTheVideoOnTheDeviceAndClosesThePlayer() throws Exception {
        VideoCastManager.getInstance().setDevice("Living room TV");
        // The video player needs a surface before it plays, and the two seconds let the cast
        // button become visible.
        Activity video = PlayerVideoTest.withSurface(tapEpisode(openPodcast(1), "Code review"));
        later(2000);
        View castButton = video.findViewById(R.id.media_route_button);
        assertEquals(View.VISIBLE, castButton.getVisibility());

        castButton.performClick();
        idle();
        // The device loads the video file itself, and the video player closes.
        assertEquals("2002.avi", playingOnDevice());
        assertTrue(video.isFinishing());
    }
}
