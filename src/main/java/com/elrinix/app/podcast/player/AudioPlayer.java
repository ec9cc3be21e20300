/*
 * Plays podcast audio inside a service through a single Android MediaPlayer, tracking the states 0
 * stopped, 1 resolving, 2 preparing, 3 playing, 4 paused and -1 error in playState. A play request
 * resolves the episode path, rebuilds the player and prepares it asynchronously. onPrepared then
 * applies the saved speed, starts playback, seeks to the stored position and starts the progress
 * ticker. The public controls publish a PlayerStateEvent on EventBus and to PlayerWidgetProvider,
 * and refresh a foreground notification. Listening intervals are kept in a PlayingStats and
 * uploaded when longer than three seconds, and a finished episode can advance through a playlist
 * of episode ids.
 */
package com.elrinix.app.podcast.player;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.bgservice.PlayingStatsUploader;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.event.BooleanEvent;
import com.elrinix.app.podcast.event.IntEvent;
import com.elrinix.app.podcast.event.PlayerStateEvent;
import com.elrinix.app.podcast.http.UserAgent;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.PlayingStats;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.sync.DownloadRemover;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.NotificationUtil;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The class is its own listener for every MediaPlayer callback; createPlayer registers this
 * instance for prepared, error, completion, info and buffering events, so all player feedback
 * arrives in the methods at the end of the class.
 */
public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener {

    /**
     * Parallel to SPEED_LABELS: speedIndex indexes both arrays. There are 16 steps of 0.1 from 0.5
     * to 2.0, so index 5 is 1.0x and index 10 is 1.5x.
     */
    public static final float[] SPEED_VALUES = {
            0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f,
            1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f, 2.0f
    };

    public static final String[] SPEED_LABELS = {
            "0.5x", "0.6x", "0.7x", "0.8x", "0.9x", "1.0x",
            "1.1x", "1.2x", "1.3x", "1.4x", "1.5x", "1.6x", "1.7x", "1.8x", "1.9x", "2.0x"
    };

    private String logTag = "=AudioPlayer=";

    // 0 stopped, 1 resolving url, 2 preparing, 3 playing, 4 paused, -1 error
    public int playState = 0;

    /**
     * Episode currently loaded into the player; reset sets it to null, and postPlayerState then
     * falls back to lastPlayedEpisode.
     */
    private Episode episode;

    /**
     * Index into SPEED_VALUES, resolved from preferences in createPlayer and updated by setSpeed;
     * onPrepared reads SPEED_VALUES[speedIndex] directly, so it must stay within 0 to 15.
     */
    private int speedIndex;

    /**
     * Position of the current episode in playlist. playNext increments it before the lookup, so
     * after the last entry it equals playlist.size() and playNext returns false.
     */
    private int playlistIndex;
    /**
     * Created with this player in createPlayer and onPrepared; started while playing and stopped
     * on pause, error and release so that it never queries a released MediaPlayer.
     */
    private ProgressTimer positionTicker;

    private MediaPlayer mediaPlayer;

    /**
     * Written from the buffering callback; volatile so a read on another thread sees the latest
     * value.
     */
    private volatile int bufferedPercent;
    /**
     * Gates onBufferingUpdate: while false, buffering percentages are dropped and no IntEvent is
     * posted.
     */
    private boolean bufferingUpdatesEnabled = false;
    /**
     * Episode ids in play order, filled by setPlaylist and cleared by reset.
     */
    List<String> playlist = new ArrayList<>();
    /**
     * Pixel sizes read from dimension resources in the constructor and passed to Glide as the
     * override size for the notification logo.
     */
    private int logoWidth;
    private int logoHeight;

    /**
     * updateNotification compares this with the episode logo URL and reloads the image only when
     * they differ.
     */
    private String currentLogoUrl = "";

    /**
     * Path returned by PlayerLauncher.getEpisodePath; prepare parses it as a Uri and sends it with
     * a User-Agent header.
     */
    private String playUrl = "";

    /**
     * Full-mode Wi-Fi lock, acquired in prepare and released in releasePlayer or reset, so Wi-Fi
     * stays up while a stream plays.
     */
    private final WifiManager.WifiLock wifiLock;

    /**
     * Guards requestAudioFocus and abandonAudioFocus so focus is requested only while not held and
     * abandoned only while held.
     */
    boolean audioFocusHeld;
    boolean pausedByUser = false;
    private ComponentName mediaButtonComponent;
    /**
     * Rebuilt each time audio focus is granted; handleMediaButton routes media-button intents
     * through it.
     */
    private MediaSessionCompat mediaSession;

    /**
     * Set when the speed changes while paused; the next start or prepare applies playbackParams
     * and then clears it.
     */
    private boolean speedChangePending = false;
    /**
     * Tracks the noisy receiver so it is neither registered twice nor unregistered when absent;
     * Android throws IllegalArgumentException when an unregistered receiver is unregistered.
     */
    private boolean receiverRegistered;

    /**
     * The current listening interval, with start_at and end_at in seconds; startPlayingStats opens
     * it and savePlayingStats closes and reports it.
     */
    private PlayingStats playingStats = new PlayingStats();
    /**
     * Holds the upload subscriptions returned by PlayingStatsUploader.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private void prepare() {

        // Exceptions are swallowed here. If setDataSource throws, the state stays 1, and no
        // notification or event is sent.
        try {
            Logger.i("prepare：state = %d", playState);
            Logger.i("prepare：originPlayUrl = %s", playUrl);
            Map<String, String> headers = new HashMap<>();
            // The User-Agent is sent as an HTTP header with remote sources; Android ignores these
            // headers for local files.
            headers.put("User-Agent", UserAgent.buildUserAgent());
            mediaPlayer.setDataSource(service, Uri.parse(playUrl), headers);
            // prepareAsync returns at once. Playback continues in onPrepared, or in onError if the
            // source cannot be opened.
            mediaPlayer.prepareAsync();
            // PlaybackParams exists only from API 23 (M), so speed is never touched on older
            // devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (speedChangePending) {
                    Logger.i("speed changed speed = %f", playbackParams.getSpeed());
                    try {
                        mediaPlayer.setPlaybackParams(playbackParams);
                    } catch (Exception e) {
                        Logger.e("in start playing: %s", e.getMessage());
                    }
                    // The flag is cleared even when setPlaybackParams threw, so a failed speed
                    // change is not retried on the next start.
                    speedChangePending = false;
                }

            }
            // The lock is held from here until releasePlayer or reset.
            wifiLock.acquire();
            // State 2 is set only after prepareAsync succeeded, so a failed data source never
            // reports preparing.
            setState(2);

            showForegroundNotification();
            postPlayerState();
            // Shows a buffering indicator in the UI until onPrepared posts false.
            postBuffering(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call promotes the service with startForeground. Later calls repost notification
     * 10081 through updateNotification, which also loads the episode logo.
     */
    private void showForegroundNotification() {

        // firstPlay is not set back to true anywhere in this class, so startForeground runs once
        // for each AudioPlayer instance.
        if (firstPlay) {
            startForeground(episode);
            firstPlay = false;
        } else {
            updateNotification(episode);
        }

    }

    /**
     * Registered only while playing (startPlayer) and unregistered on pause and reset, so a
     * headphone unplug is reported only during playback.
     */
    private void registerNoisyReceiver() {
        if (!receiverRegistered) {
            service.registerReceiver(noisyReceiver, becomingNoisyFilter);
            receiverRegistered = true;
        }
    }

    /**
     * Any previous session is released before a new one is built, so only one session handles
     * media buttons. The callback wraps this player, and the session is made active at once.
     */
    final void setupMediaSession() {
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }
        mediaButtonComponent = new ComponentName(context.getPackageName(), MediaButtonReceiver.class.getName());
        mediaSession = new MediaSessionCompat(context, "pb_mbr", mediaButtonComponent, null);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // MediaButtonCallback receives the transport controls that handleMediaButton forwards
        // through MediaButtonReceiver.handleIntent.
        mediaSession.setCallback(new MediaButtonCallback(this));
        if (!mediaSession.isActive()) {
            mediaSession.setActive(true);
        }
    }

    /**
     * The ticker is stopped before the player is released so it cannot poll a released
     * MediaPlayer. The state drops to 0 only when a player actually existed.
     */
    private void releasePlayer() {
        if (positionTicker != null) {
            positionTicker.stop();
            positionTicker = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            setState(0);
        }
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    /**
     * Duration and position come from getDurationSeconds and getPosition, which return 0 unless
     * the state is 3 or 4. A stopped or preparing player therefore reports 0/0.
     */
    private void postPlayerState() {
        PlayerStateEvent event = new PlayerStateEvent();
        event.setState(playState);
        event.setDuration(getDurationSeconds());
        event.setPosition(getPosition());
        // After reset, episode is null, so a preview set by setPreviewEpisode is still shown in
        // the UI and the widget.
        final Episode ep = this.episode != null ? episode : lastPlayedEpisode;
        event.setEpisode(ep);
        event.setPodcast(this.podcast);
        // Guards against an index past the table; the event then keeps its default speed index.
        if (speedIndex < SPEED_VALUES.length) {
            event.setSpeedIndex(speedIndex);
        }
        EventBus.getDefault().post(event);

        // The same event is passed to the home-screen widget, so the widget and the in-app UI show
        // the same state.
        PlayerWidgetProvider.sendState(context, event);

    }

    /**
     * Focus changes are handled by AudioFocusListener, which holds this player.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);

    private void requestAudioFocus() {
        Logger.e("==requestAudioFocus===enter" + audioFocusHeld);
        if (!audioFocusHeld) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Focus is requested for the music stream with AUDIOFOCUS_GAIN, meaning long-term
            // playback.
            int result = audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            Logger.e("==requestAudioFocus===result=" + result);
            // Callers go on to play whether focus is granted or not. A denial only leaves the flag
            // false, so the next call asks again, and it does not rebuild the session.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                setupMediaSession();
                audioFocusHeld = true;
            } else {
                audioFocusHeld = false;
            }
        }
    }

    private void unregisterNoisyReceiver() {
        if (receiverRegistered) {
            service.unregisterReceiver(noisyReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Releases the session but keeps the reference. setupMediaSession replaces it when focus is
     * next granted.
     */
    private void releaseMediaSession() {

        if (mediaSession != null) {
            mediaSession.release();
        }

    }

    /**
     * what and extra are the MediaPlayer error codes, e.g. (1,-1004) gives "Error opening
     * file(1,-1004)".
     */
    private void postError(int what, int extra) {

        // With the codes (1,-1004) the message is "Error opening file(1,-1004)". Unlike
        // postPlayerState, this event carries no podcast and is not sent to the widget.
        String s = "Error opening file" + String.format("(%d,%d)", what, extra);

        // The state is read from playState, which onError has already set to -1 before calling
        // this method.
        PlayerStateEvent event_player_state = new PlayerStateEvent();
        event_player_state.setState(playState);
        event_player_state.setDuration(getDurationSeconds());
        event_player_state.setPosition(getPosition());
        event_player_state.setEpisode(episode);
        event_player_state.setErrorMsg(s);
        if (speedIndex < SPEED_VALUES.length) {
            event_player_state.setSpeedIndex(speedIndex);
        }
        Logger.e("error msg=" + s);
        EventBus.getDefault().post(event_player_state);
    }

    /**
     * Posts a BooleanEvent: true while the source is loading or rebuffering, false once audio
     * flows.
     */
    private void postBuffering(boolean buffering) {
        BooleanEvent event = new BooleanEvent(buffering);
        EventBus.getDefault().post(event);
    }

    /**
     * Returns true only when a seek was issued. Negative targets are clamped to 0. A target at or
     * past the rounded duration ends the episode instead: with a duration of 600 s, 700000 ms is
     * at least 600000 ms, so the player pauses and onCompletion runs.
     */
    private boolean seekToMillis(long seekMs) {
        boolean result = false;

        if (playState == 3 || playState == 4) {//只在播放或者暂停状态下才有效,其他状态下定位无效
            if (mediaPlayer.getDuration() > 0) {
                if (seekMs < 0l) {
                    seekMs = 0l;
                }
                try {
                    if (seekMs < (getDurationSeconds()) * 1000L) {
                        // While playing, the interval up to the old position is closed before the
                        // seek and a new one opens after it, so the skipped span is not counted as
                        // listened.
                        if (playState == 3)
                            savePlayingStats(episode);
                        mediaPlayer.seekTo((int) seekMs);
                        if (playState == 3)
                            startPlayingStats(episode);
                        result = true;
                    } else {//check if current pos is over duration
                        // Pausing first sets state 4 and closes the stats interval. onCompletion
                        // then clears the saved position and either moves on or resets.
                        pausePlayer(mediaPlayer);
                        onCompletion(mediaPlayer);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
        return result;
    }

    /**
     * Returns false when there is no player. Otherwise it pauses, sets state 4, closes the
     * listening interval and stops listening for headphone unplugs.
     */
    private boolean pausePlayer(MediaPlayer mplayer) {

        if (mplayer != null) {
            mplayer.pause();
            setState(4);
            savePlayingStats(episode);
            unregisterNoisyReceiver();
            return true;
        } else
            return false;
    }

    /**
     * Stats are started once the state is 3, so start_at is the resume position and the duration
     * is known.
     */
    private boolean startPlayer(MediaPlayer mplayer) {
        // A speed chosen while paused is applied right after start, because it was not applied
        // while paused.
        if (mplayer != null) {
            mplayer.start();
            if (speedChangePending && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    mplayer.setPlaybackParams(playbackParams);
                } catch (Exception e) {
                    Logger.e("set speed error: %s", e.getMessage());
                }
                speedChangePending = false;
            }
            // State 3 must be set before startPlayingStats, since getPosition and
            // getDurationSeconds return 0 in any other state.
            setState(3);
            startPlayingStats(episode);
            registerNoisyReceiver();
            return true;
        } else
            return false;
    }

    /**
     * Posts the buffered percentage, from 0 to 100, as an IntEvent.
     */
    private void postBufferProgress(int progress) {
        IntEvent event = new IntEvent(progress);
        EventBus.getDefault().post(event);
    }

    /**
     * Builds the full notification. The default logo is shown, the button shows the pause icon
     * only in state 3, and the podcast title keeps the layout default when no podcast is set. A
     * null episode shows placeholder text.
     */
    private Notification buildNotification(Episode episode) {
        RemoteViews views = createRemoteViews();
        views.setImageViewResource(R.id.episode_logo, R.mipmap.default_widget_logo);
        views.setImageViewResource(R.id.iv_pause,
                playState == 3 ? R.mipmap.notification_ic_pause_white_24dp : R.mipmap.ic_play_arrow_white_24dp);
        if (episode == null) {
            views.setTextViewText(R.id.notification_title, "Episode title");
            views.setTextViewText(R.id.notification_pdc_title, "");
        } else {
            views.setTextViewText(R.id.notification_title, episode.getTitle());
            if (podcast != null) {
                views.setTextViewText(R.id.notification_pdc_title, podcast.getTitle());
            }
        }
        NotificationCompat.Builder builder = createNotificationBuilder();
        builder.setContent(views);
        builder.setContentIntent(contentPendingIntent());
        Notification notification = builder.build();
        // These flags are set on the built notification and replace any flags the builder set, so
        // this notification stays ongoing even when setOngoing(false) was used.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR
                | Notification.FLAG_FOREGROUND_SERVICE;
        return notification;
    }

    /**
     * The notification is ongoing only in state 3. On N and later the dedicated small icon is
     * used; from Jelly Bean to M the app icon is used. Below Jelly Bean no priority or small icon
     * is set. Sound is disabled.
     */
    private NotificationCompat.Builder createNotificationBuilder() {
        Logger.i("==createNotificationBuilder==");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "audio_player_channel_id");
        if (playState == 3) {
            builder.setOngoing(true);
        } else {
            builder.setOngoing(false);
        }
        builder.setAutoCancel(false);
        int icon_id = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? R.mipmap.notification_small_icon :
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? R.mipmap.podcast_icon : R.mipmap.podcast_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setSmallIcon(icon_id);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setSmallIcon(icon_id);
        }
        builder.setSound(null);
        return builder;
    }

    /**
     * Both buttons send intents to AudioPlayerService: one for play/pause, one for quit.
     */
    private RemoteViews createRemoteViews(){
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.player_notification);
        views.setOnClickPendingIntent(R.id.iv_pause,
                playPausePendingIntent());
        views.setOnClickPendingIntent(R.id.iv_close,
                quitPendingIntent());
        return views;
    }

    /**
     * Both service PendingIntents use request code 0. Their actions differ, so Android treats them
     * as separate intents and neither replaces the other.
     */
    private PendingIntent quitPendingIntent() {

        Intent intent = new Intent(service, AudioPlayerService.class);
        intent.setAction("com.elrinix.app.lenovo.audioplayer.quit");
        return PendingIntent.getService(context, 0, intent, 0);

    }

    /**
     * Opens ChannelsActivity on the current episode. It reads the episode field, so it needs a
     * loaded episode. FLAG_UPDATE_CURRENT replaces the extras when the episode changes.
     */
    private PendingIntent contentPendingIntent() {

        Intent intent = new Intent(service, ChannelsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", "showEpisode");
        intent.putExtra("episode_id", episode.getId());
        intent.putExtra("episode_id_tag", episode.getId_tag());
        intent.putExtra("podcast_id", episode.getPodcast_id());
        intent.putExtra("podcast_id_tag", episode.getPodcast_id_tag());
        return PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private NotificationManager notificationManager;

    /**
     * Looked up lazily and cached for later calls.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    private PendingIntent playPausePendingIntent() {

        Intent intent = new Intent(service, AudioPlayerService.class);
        intent.setAction("com.elrinix.app.lenovo.audioplayer.playpause");

        return PendingIntent.getService(context, 0, intent, 0);
    }

    /**
     * Always called after releasePlayer, so the old player and ticker are gone. The speed index is
     * resolved from preferences, the buffer percentage is reset, and focus is requested before
     * preparation starts.
     */
    private void createPlayer() {

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        if (positionTicker != null) {
            positionTicker.stop();
            positionTicker = null;
        }
        // The ticker is created here but started only in onPrepared or on resume.
        positionTicker = new ProgressTimer(this);
        loadSpeedIndex();
        restoreSpeedIndex();

        bufferedPercent = 0;
        requestAudioFocus();
    }


    /**
     * The stored speed is used only when the apply-all-episodes preference is true; otherwise it
     * is 1.0, which is index 5. Floats are matched within 0.001, so a stored 1.5 gives index 10. A
     * value not in the table leaves speedIndex unchanged.
     */
    private void loadSpeedIndex() {
        float speed = SharedPrefs.getFloatPref(service, "playing_speed_value", 1.0f);
        if (!SharedPrefs.getBooleanPref(service, "playing_speed_value_apply_all_episodes", false)) {
            speed = 1.0f;
        }
        Logger.i("current speed = %f", speed);
        for (int i = 0; i < SPEED_VALUES.length; i++) {
            if (Math.abs(SPEED_VALUES[i] - speed) < 0.001) {
                speedIndex = i;
                break;
            }
        }
    }


    /**
     * Resolves speedIndex from the same two preferences and the same tolerance as loadSpeedIndex.
     * With apply-all off, the result is index 5 (1.0x).
     */
    private void restoreSpeedIndex() {
        float speed = SharedPrefs.getFloatPref(service, "playing_speed_value", 1.0f);
        if (!SharedPrefs.getBooleanPref(service, "playing_speed_value_apply_all_episodes", false)) {
            speed = 1.0f;
        }
        Logger.i("current speed = %f", speed);
        for (int i = 0; i < SPEED_VALUES.length; i++) {
            if (Math.abs(SPEED_VALUES[i] - speed) < 0.001) {
                speedIndex = i;
                break;
            }
        }
    }

    /**
     * Autoplay of the next episode defaults to true when the preference is missing.
     */
    private boolean isAutoplayNext() {
        boolean autoplayNext = SharedPrefs.getBooleanPref(context,
                "autoplay_next_settings_key",
                true
        );
        Logger.e("isAutoplayNext = %b", autoplayNext);
        return autoplayNext;
    }

    /**
     * The finished episode's download removal is requested whether or not autoplay is on. Returns
     * true only when a next episode actually started.
     */
    private boolean playNextIfEnabled() {
        Logger.e("==playNext==");
        if (episode != null) {
            new DownloadRemover(null).deleteAfterPlaying(episode.getId(), episode.getPodcast_id());
        }
        if (isAutoplayNext()) {
            return playNext();
        }
        return false;
    }


    public void reset() {
        // Stats are saved while the player still exists; after releasePlayer the state is 0 and
        // getPosition would return 0.
        savePlayingStats(episode);
        releasePlayer();
        lastPlayedEpisode = null;
        episode = null;
        playlistIndex = 0;
        if (playlist != null) {
            playlist.clear();
        }
        // Cancels a playlist save still running, so its result cannot arrive after the reset.
        if (playlistSubscription != null && !playlistSubscription.isUnsubscribed()) {
            playlistSubscription.unsubscribe();
            playlistSubscription = null;
        }
        // Posted after the fields are cleared, so listeners receive state 0 with zero duration and
        // position and a null episode.
        postPlayerState();
        releaseMediaSession();
        unregisterNoisyReceiver();
        abandonAudioFocus();
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
        stopNotification();
    }

    /**
     * service is used for foreground control, receivers and intents; context holds the application
     * context for system services and preferences.
     */
    private Service service;
    private Context context;
    private PlayingStatsUploader statsSender;
    private Subscription playlistSubscription;

    public int retryCount = 0;


    /**
     * Set by playEpisodeById and used for the podcast title in the notification and in events.
     */
    private Podcast podcast;


    /**
     * Episode shown as a preview while nothing is loaded. playPause plays it when the state is 0
     * or -1, and playEpisode clears it.
     */
    Episode lastPlayedEpisode = null;


    private final IntentFilter becomingNoisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private final BroadcastReceiver noisyReceiver = new HeadphoneReceiver(this);

    private boolean firstPlay = true;

    /**
     * context must be a Service, because it is cast to one. The Wi-Fi lock and logo sizes are
     * created once here, and the player notification channel is registered before any notification
     * is posted.
     */
    public AudioPlayer(Context context){

        if (!(context instanceof Service)) {
            Logger.e("audioplayer context must be a service instance.");
        }
        this.service = (Service) context;
        this.context = context.getApplicationContext();
        bufferedPercent = 0;
        setState(0);
        wifiLock = ((WifiManager) service.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "sample_lock");

        logoWidth = this.context.getResources().getDimensionPixelSize(R.dimen.notification_logo_width);
        logoHeight = this.context.getResources().getDimensionPixelSize(R.dimen.notification_logo_height);

        NotificationUtil.createPlayerChannel(getNotificationManager());

    }

    /**
     * Only records the preview and publishes it; nothing is prepared or played.
     */
    public void setPreviewEpisode(Episode episode) {

        try {

            lastPlayedEpisode = episode;
            postPlayerState();

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * The podcast is assigned after playEpisode returns. The notification built during prepare
     * therefore still shows the previously set podcast, and onPrepared refreshes it with the new
     * one.
     */
    public void playEpisodeById(String episode_id) {

        try {
            Episode episode = PodcastDbManager.getInstance().getEpisode(episode_id);
            if (episode != null) {
                playEpisode(episode);
                podcast = PodcastDbManager.getInstance().getPodcast(episode.getPodcast_id());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the list. playlistIndex becomes the position of the last entry equal to episodeId;
     * if there is none, the old index stays. Any earlier save still running is cancelled first.
     */
    public void setPlaylist(String episodeId, String podcastId, String[] episodeIds) {
        Logger.i("set playlist: %s, %s, %s", episodeId, podcastId, Arrays.toString(episodeIds));
        if (playlist == null) {
            playlist = new ArrayList<>();
        } else {
            playlist.clear();
        }
        for (int i = 0; i < episodeIds.length; i++) {
            playlist.add(episodeIds[i]);
            if (episodeId.equals(episodeIds[i])) {
                playlistIndex = i;
            }
        }
        if (playlistSubscription != null && !playlistSubscription.isUnsubscribed()) {
            playlistSubscription.unsubscribe();
            playlistSubscription = null;
        }
        // save the playlist in the background, deliver the result on the main thread
        playlistSubscription = Observable.just("")
                .map(new SavePlaylistFunc(this, episodeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveSuccessAction(this), new SaveErrorAction(this));
    }

    /**
     * For the episode already loaded: if paused, playback resumes; if preparing or playing,
     * nothing happens. In every other case, including state 1, stopped and error, the player is
     * rebuilt and the episode is prepared from scratch.
     */
    private void playEpisode(Episode episode) {
        if (episode == null) return;
        lastPlayedEpisode = null;
        if (this.episode != null && episode.getId().equals(this.episode.getId())) {//the one in playing queue still can be played
            if (this.playState == 4) {//current status is pause
                startPlayer(mediaPlayer);
                showForegroundNotification();
                postPlayerState();
                positionTicker.start();
                return;
            } else if (this.playState == 2 || this.playState == 3) {
                return;
            }
        }
        // Closes the old episode's interval before this.episode is replaced, since
        // savePlayingStats matches the interval by episode id.
        if (this.playState == 3) {//save current playing stats
            savePlayingStats(this.episode);
        }
        this.episode = episode;
        PlayerLauncher.markPlayed(this.episode);
        PodcastDbManager.getInstance().saveDownloadStatus(this.episode.getId(), this.episode.getId_tag(), 1);
        // The old player is released before a new one is created, so only one MediaPlayer exists
        // at a time.
        releasePlayer();
        createPlayer();
        try {

            // State 1 covers path resolution; prepare moves to 2 once the source is set.
            setState(1);
            playUrl = PlayerLauncher.getEpisodePath(this.episode, context);
            prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens a new interval at the current position, in seconds, with the current duration. It is
     * meaningful only in states 3 and 4, where both values are non-zero.
     */
    private void startPlayingStats(Episode episode) {
        if (episode == null) {
            Logger.e("resetPlayingStats:episode=null!!");
            return;
        }

        playingStats.init(episode);

        int totalduration = getDurationSeconds();
        int playing_position = getPosition();
        Logger.e("==resetPlayingStats== duration=" + totalduration + ", pos = " + playing_position);
        playingStats.setDuration(totalduration);
        playingStats.setStart_at(playing_position);
    }

    /**
     * Skips the episode when the ids do not match or start_at is negative. Only intervals longer
     * than 3 s are reported: start 120 and end 125 gives 5 and is sent, while end 123 gives 3 and
     * is dropped. When offline, the interval is not uploaded but a new one still opens.
     */
    private void savePlayingStats(Episode episode) {
        if (episode == null) {
            Logger.e("savePlayingStats:episode=null!!");
            return;
        }
        if (!episode.getId().equals(playingStats.getEpisode_id())) {
            Logger.e("savePlayingStats:episode id does not match.");
            return;
        }
        if (playingStats.getStart_at() < 0) {
            Logger.e("savePlayingStats:start_at<0!");
            return;
        }
        int playing_position = getPosition();
        playingStats.setEnd_at(playing_position);
        Logger.e("savePlayingStats:start_at= %d", playingStats.getStart_at());
        Logger.e("savePlayingStats:end_at= %d", playingStats.getEnd_at());
        if (playingStats.getEnd_at() - playingStats.getStart_at() > 3) {
            Logger.i("playingStats=%s", playingStats.toString());
            if (AppUtil.isNetworkAvailable(service)) {
                // A copy is uploaded, so the new interval opened below cannot change the data
                // being sent.
                PlayingStats playingStats2Report = new PlayingStats(playingStats);
                if (statsSender == null) {
                    statsSender = new PlayingStatsUploader();
                }
                subscriptions.add(statsSender.reportPlayingStats(playingStats2Report));
            }
            // Starts the next interval from the current position for the loaded episode, so
            // continuous listening is split into reported pieces.
            startPlayingStats(this.episode);
        } else {
            Logger.e("savePlayingStats:end_at=start_at<=3!");
        }
    }


    /**
     * Created in onPrepared on API 23 and later, then shared by prepare, startPlayer and setSpeed.
     */
    private PlaybackParams playbackParams;

    private void abandonAudioFocus() {
        Logger.e("==abandonAudioFocus== %b", audioFocusHeld);
        if (audioFocusHeld) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(audioFocusListener);
            audioFocusHeld = false;
        }
    }

    /**
     * Works only in states 3 and 4. When playing, the speed is applied at once; when paused, it is
     * marked pending and startPlayer applies it on the next start.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void setSpeed(float speed) {
        Logger.i("setSpeed:speed=%f", speed);
        if (mediaPlayer == null || (playState != 3 && this.playState != 4)) {//只在播放或者暂停状态下才有效,其他状态下定位无效
            return;
        }

        playbackParams.setSpeed(speed);
        if (playState == 3) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
            } catch (Exception e) {
                Logger.e("set speed error: %s", e.getMessage());
            }
            speedChangePending = false;
        } else {
            speedChangePending = true;
        }


        // speedIndex changes only when the speed matches a table entry within 0.0001. Any other
        // speed still plays, but the index and the label stay as they were.
        for (int i = 0; i < SPEED_VALUES.length; i++) {
            if (Math.abs(speed - SPEED_VALUES[i]) < 0.0001) {
                speedIndex = i;
            }
        }

        postPlayerState();
    }

    /**
     * Passes media-button key events to the session, which delivers them to MediaButtonCallback.
     */
    public void handleMediaButton(Intent intent) {
        MediaButtonReceiver.handleIntent(mediaSession, intent);
    }

    /**
     * Only stores the value; callers post events and update notifications themselves.
     */
    public void setState(int state) {
        this.playState = state;
    }

    /**
     * Id 10081 is the same id used by updateNotification and stopNotification, so all three act on
     * one notification.
     */
    public void startForeground(Episode episode) {
        service.startForeground(10081,
                buildNotification(episode));
    }

    /**
     * Reposts notification 10081 with the current title and play/pause state. When the logo URL
     * differs from currentLogoUrl, Glide loads the bitmap in the background into a
     * NotificationTarget, which reposts the notification with the image when it arrives.
     */
    public void updateNotification(Episode episode) {
        RemoteViews views = createRemoteViews();
        NotificationCompat.Builder builder = createNotificationBuilder();
        builder.setContent(views);
        builder.setContentIntent(contentPendingIntent());
        Notification notification = builder.build();
        views.setImageViewResource(R.id.iv_pause,
                playState == 3 ? R.mipmap.notification_ic_pause_white_24dp : R.mipmap.notification_ic_play_arrow_white_24dp);
        NotificationManager manager = (NotificationManager) App.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (episode == null) {
            views.setImageViewResource(R.id.episode_logo, R.mipmap.default_widget_logo);
            views.setTextViewText(R.id.notification_title, "Episode title");
            views.setTextViewText(R.id.notification_pdc_title, "");
        } else {
            views.setTextViewText(R.id.notification_title, episode.getTitle());
            if (podcast != null) {
                views.setTextViewText(R.id.notification_pdc_title, podcast.getTitle());
            }
            if (!currentLogoUrl.equals(episode.getLogo())) {
                views.setImageViewResource(R.id.episode_logo, R.mipmap.default_widget_logo);
                // loads the episode logo into the notification's logo view
                NotificationTarget logoTarget = new NotificationTarget(App.appContext, views, R.id.episode_logo, notification, 10081);
                BitmapTypeRequest<String> logoRequest = Glide.with(service).load(this.episode.getLogo()).asBitmap();
                logoRequest.override(logoWidth, logoHeight);
                logoRequest.into(logoTarget);
            }
        }
        manager.notify(10081, notification);
    }

    /**
     * In seconds
     *
     * @return int
     */
    public int getPlayerDuration() {
        return playState == 3 || playState == 4 ?
                (int) ((mediaPlayer.getDuration() + 500) / 1000f) : 0;
    }

    /**
     * In seconds
     *
     * @return int
     */
    public int getDurationSeconds() {
        // Rounds like getPlayerDuration. If the player reports no duration, for example -1 giving
        // 0, it falls back to the episode's duration string parsed as an integer. A parse failure
        // is caught and returns 0.
        int totalduration = 0;
        try {
            if (playState == 3 || playState == 4) {
                totalduration = (int) ((mediaPlayer.getDuration() + 500) / 1000f);
                if (totalduration <= 0) {
                    totalduration = Integer.parseInt(episode.getDuration());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalduration;
    }

    public Episode getPlayingEpisode() {
        return episode;
    }


    /**
     * In percent
     *
     * @param pos
     */

    public boolean seekToPercent(int pos) {//seek to pos. percent: 0-100
        Logger.e("seek to pos, percent = %d", pos);
        if ((playState != 3 && playState != 4)) {//只在播放或者暂停状态下才有效,其他状态下定位无效
            return false;
        }

        if (mediaPlayer.getDuration() > 0) {
            if (pos < 0) {
                pos = 0;
            }
            try {
                long totalDuration_milSeconds = getDurationSeconds() * 1000;
                if (totalDuration_milSeconds > 0) {
                    long seek_mseconds = pos * totalDuration_milSeconds / 100;
                    seekToMillis(seek_mseconds);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * In seconds
     *
     * @return int
     */

    public int getPosition() {
        int position = 0;
        try {
            if (playState == 3 || playState == 4) {
                position = (int) ((mediaPlayer.getCurrentPosition() + 500) / 1000f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d("====getPosition=%d", position);
        return position;
    }

    public int getState() {
        return playState;
    }

    /**
     * Does nothing when stopped. The index advances even when the lookup fails or the entry is not
     * audio, so a repeated call moves further along. On success, the id is stored as the last
     * episode.
     */
    public boolean playNext() {
        Logger.e("==next==");
        if (playState == 0) {
            return false;
        }
        playlistIndex++;
        Logger.i("on next: %d, playing queue size = %d", playlistIndex, playlist.size());

        if (playlist != null && playlistIndex < (playlist.size())) {
            try {
                Episode episodeToPlay = PodcastDbManager.getInstance().getEpisode(playlist.get(playlistIndex));
                if (episodeToPlay != null && episodeToPlay.getMedia_type() != null && "audio".equals(episodeToPlay.getMedia_type())) {
                    Logger.e("==next==1111");
                    playEpisode(episodeToPlay);
                    LastEpisodeStore.saveLastEpisodeId(this.context, playlist.get(playlistIndex));
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }



    /**
     * Marks a user pause even when not playing. Only state 3 is actually paused, and the ticker
     * stops so that no progress is reported.
     */
    public void pause() {
        pausedByUser = true;
        if (playState == 3) {

            pausePlayer(mediaPlayer);
            showForegroundNotification();
            postPlayerState();
            positionTicker.stop();
        }
    }

    /**
     * Focus is requested again because reset or the focus listener may have given it up while
     * paused.
     */
    public void resume() {
        pausedByUser = false;
        if (playState == 4) {

            requestAudioFocus();
            startPlayer(mediaPlayer);
            showForegroundNotification();
            positionTicker.start();
            postPlayerState();

        }

    }


    /**
     * Toggles between 3 and 4. States 1 and 2 are ignored. In stopped or error state it replays
     * the preview episode, if one is set.
     */
    public void playPause() {
        if (playState == 4) {

            requestAudioFocus();
            startPlayer(mediaPlayer);
            showForegroundNotification();
            postPlayerState();
            positionTicker.start();
            pausedByUser = false;

        } else if (playState == 3) {

            pausePlayer(mediaPlayer);
            showForegroundNotification();
            postPlayerState();
            positionTicker.stop();
            pausedByUser = true;

        } else if (playState == 0 || playState == -1) {
            if (lastPlayedEpisode != null) {
                Logger.d("in playpause:lastPlayHistoryEpisode.id = %s, state = %d", lastPlayedEpisode.getId(), playState);
                playEpisodeById(lastPlayedEpisode.getId());
            }
        }

    }


    /**
     * Only republishes the state to EventBus and the widget; the notification itself is not
     * rebuilt here.
     */
    public void refreshNotification() {

        postPlayerState();
    }

    /**
     * The skip preference is subtracted as milliseconds: at 100 s with a gap of 15000, the seek
     * goes to 85000 ms. Below zero it is clamped to 0.
     */
    public boolean rewind() {
        int rewindgap = SharedPrefs.getSkbValue(context);
        return seekToMillis(getPosition() * 1000L - rewindgap);

    }

    /**
     * Same gap added forward; moving past the end completes the episode through seekToMillis.
     */
    public boolean fastForward() {
        int fastforwardgap = SharedPrefs.getSkbValue(context);
        return seekToMillis(getPosition() * 1000L + fastforwardgap);

    }

    /**
     * Removes the foreground status with its notification, then cancels id 10081 in case it was
     * posted only through notify.
     */
    public void stopNotification() {

        Logger.i("stopNotification is called");
        service.stopForeground(true);
        NotificationManager mNotificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(10081);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (bufferingUpdatesEnabled) {
            bufferedPercent = percent;
            postBufferProgress(bufferedPercent);
        }
    }


    /**
     * Clears the saved position and marks the episode completed. The static
     * AudioPlayerService.playState, not this player's field, decides the path: at -1 it is set
     * back to 0 and stats and autoplay are skipped; otherwise stats are saved and a next episode
     * is tried. Reset runs unless a next episode started.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.e("==onCompletion==");
        PlayerLauncher.clearPlayPos(episode.getId());
        episode.setPlayedCompleted(true);
        PodcastDbManager.getInstance().markEpisodePlayedCompleted(episode);
        if (AudioPlayerService.playState == -1) {
            AudioPlayerService.playState = 0;
        } else {
            Logger.e("==onCompletion==savePlayingStats");
            savePlayingStats(episode);
            if (playNextIfEnabled()) {
                return;
            }
        }
        reset();
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion.
     * State -1 puts the play icon in the notification, and the ticker is discarded.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.e("player onError:what=%d, extra=%d", what, extra);

        setState(-1);

        showForegroundNotification();
        postError(what, extra);

        if (positionTicker != null) {
            positionTicker.stop();
            positionTicker = null;
        }

        return true;
    }


    /**
     * Turns rebuffering start and end into buffering events; all other info codes are left
     * unhandled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        Logger.e("what=%d, extra = %d", what, extra);
        boolean result = false;
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                Logger.d("MediaPlayer.MEDIA_INFO_BUFFERING_START 00000");
                postBuffering(true); // let the UI know we started "buffering" on info
                result = true;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                Logger.d("MediaPlayer.MEDIA_INFO_BUFFERING_END 11111");
                postBuffering(false); // let the UI know we stopped "buffering" on info
                result = true;
                break;
        }

        return result;
    }

    /**
     * The speed is applied before start so the first audio already plays at the chosen rate. The
     * saved position, stored in seconds, is converted to milliseconds for the seek.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

        Logger.d("audioplayer on prepared");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (playbackParams == null) {
                playbackParams = new PlaybackParams();
            }
            playbackParams.setSpeed(SPEED_VALUES[speedIndex]);
            mediaPlayer.setPlaybackParams(playbackParams);
        }
        startPlayer(mediaPlayer);
        int pos = PlayerLauncher.getPlayPos(episode.getId());
        Logger.i("pos = %d", pos);
        if (pos > 0) {
            seekToMillis(pos * 1000);
        }
        // A saved position at or past the end completes the episode in that seek, and the
        // completion has already reset the player or moved on to the next episode.
        if (playState != 3) {
            return;
        }
        showForegroundNotification();
        postPlayerState();
        // onError may have discarded the ticker, so it is recreated when missing.
        if (positionTicker == null) {
            positionTicker = new ProgressTimer(this);
        }
        positionTicker.start();

        // Ends the buffering indicator that prepare switched on.
        postBuffering(false);

    }

}
