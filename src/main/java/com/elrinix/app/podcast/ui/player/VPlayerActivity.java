/*
 * Full-screen video player for one episode taken from the launching intent. initPlayer looks up
 * the podcast and sets up casting, then either hands playback to a cast device and finishes, or
 * wires the VPlayer listeners, restores the saved position and loads the media URI. Playback state
 * is shared through isPaused, curPosition, playingStats and progressHandler messages: a pause
 * stores the position in the database and reports the listened span, and a restart opens a new
 * span. onResume and onPause register and unregister the cast consumer and UI counter as a pair.
 */
package com.elrinix.app.podcast.ui.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.MediaRouteButton;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumer;
import com.lidroid.xutils.exception.DbException;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.bgservice.PlayingStatsUploader;
import com.elrinix.app.podcast.cast.CastMediaHelper;
import com.elrinix.app.podcast.cast.CastSessionManager;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.PlayingStats;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.player.AudioPlayerService;
import com.elrinix.app.podcast.player.PlayerLauncher;
import com.elrinix.app.podcast.player.VPlayer;
import com.elrinix.app.podcast.sync.DownloadRemover;
import com.elrinix.app.podcast.sync.EpisodeRepository;
import com.elrinix.app.podcast.sync.MyPodcastIdUtils;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.ShareUtil;

import com.orhanobut.logger.Logger;

import rx.subscriptions.CompositeSubscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VPlayerActivity extends AppCompatActivity implements View.OnClickListener {

	@BindView(R.id.vplayer)
	VPlayer vPlayer=null;
	/**
	 * Static, so the last measured size is shared by every instance; readScreenSize writes it and
	 * adjustSurfaceSize reads it.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;
	/**
	 * Milliseconds, captured by pausePlayback only while the player was playing; savePlayStats
	 * stores curPosition.
	 */
	int curPosition = 0;
	int duration = 0;
	@BindView(R.id.play_pause)
	ImageButton btPlay;
	@BindView(R.id.bt_share)
	ImageButton ibShare;
	@BindView(R.id.skb_progress)
	SeekBar mSeekProg;
	private AudioManager audioManager;
	private int maxVolume, curVolume;
	private GestureDetector gestureDetector;
	@BindView(R.id.rl_vp_controller)
	RelativeLayout rlController;
	@BindView(R.id.tv_cur_time)
	TextView tvCurTime;
	@BindView(R.id.tv_left_time)
	TextView tvLeftTime;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	Episode episode;
	@BindView(R.id.ll_vp_status)
	LinearLayout llStatus;
	boolean supportsHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	/**
	 * onPause always sets this and onResume restarts playback whenever it is set, so returning to
	 * the activity resumes playback even after a manual pause.
	 */
	private boolean isPaused=false;
	/**
	 * Holds one listening span in seconds: resetPlayingStats sets duration and start,
	 * savePlayingStats sets the end and uploads it.
	 */
	private PlayingStats playingStats = new PlayingStats();
	private CompositeSubscription subscription = new CompositeSubscription();
	private VPlayer.SizeChangeListener sizeChangeListener=new VideoSizeChangeListener(this);
	private PlayingStatsUploader statsService;//upload playing stats service
	/**
	 * Cleared whenever a new media URI is loaded; onPause writes the play position only while it
	 * is false.
	 */
	boolean playStatsSaved=false;
	private Podcast podcast;
	private MediaPlayer.OnCompletionListener completionListener=new PlayerCompletionListener(this);
	private MediaPlayer.OnErrorListener errorListener=new PlayerErrorListener(this);
	private MediaPlayer.OnPreparedListener  preparedListener=new PlayerPreparedListener(this);
	private MediaPlayer.OnInfoListener  infoListener=new PlayerInfoListener(this);

	@BindView(R.id.iv_like)
	ImageView ivLike;
	private EpisodeRepository likeService;
	@BindView(R.id.buffering_view)
	ProgressBar bufferingView;
	DownloadRemover dataLoader;
	boolean autoPlay = true;
	private String pendingUrl = "";
	MediaRouteButton mediaRouteButton;
	VideoCastManager castManager;
	protected MediaInfo remoteMediaInfo;
	private VideoCastConsumer castListener;

	private SeekBar.OnSeekBarChangeListener seekBarListener=new ProgressSeekListener(this);

	private GestureDetector.SimpleOnGestureListener gestureListener=new TapGestureListener(this);
	private MediaPlayer.OnBufferingUpdateListener bufferingListener=new BufferingUpdateListener(this);
	MediaInfo mediaInfo;
	private long lastPosition = 0;

	/**
	 * Carries two delayed messages: PROGRESS_CHANGED, sent 1 s after playback restarts, and
	 * HIDE_CONTROLLER, which hides the controls 8 s after scheduleHide.
	 */
	Handler progressHandler = new PlaybackProgressHandler(this);

	final void removeHideMessage() {
		progressHandler.removeMessages(PlaybackProgressHandler.HIDE_CONTROLLER);
	}

	/**
	 * Called again on configuration change so adjustSurfaceSize works with the size for the new
	 * orientation.
	 */
	private void readScreenSize() {
		Display display = getWindowManager().getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		Logger.e("mScreenHeight=" + screenHeight);
		Logger.e("mScreenWidth=" + screenWidth);
	}

	final void hideBuffering() {
		if (bufferingView != null)
			bufferingView.setVisibility(View.GONE);
	}

	final void hideController() {
		rlController.setVisibility(View.GONE);
		llStatus.setVisibility(View.GONE);
	}

	/**
	 * Assumes episode is non-null. The flag and icon change locally before likeService is called,
	 * and the button is disabled so a second tap cannot start another toggle from here.
	 */
	@OnClick(R.id.iv_like)
	public void onLike(View view) {
		ivLike.setEnabled(false);
		// Any value other than 0 counts as liked and is turned back to 0.
		if(episode.getIs_like()==0){
			episode.setIs_like(1);
			ivLike.setImageResource(R.mipmap.episode_like_pressed);
		}else{
			episode.setIs_like(0);
			ivLike.setImageResource(R.mipmap.episode_like);
		}
		likeService.toggleLike(episode,new LikeToggledCallback(this));
	}

	/**
	 * Does nothing unless podcast, episode, title and share link are all present. Episodes of the
	 * user's own podcast get a publishing message; others get a recommendation that also names the
	 * podcast.
	 */
	@OnClick(R.id.bt_share)
	public void onShare(View view) {
		if (podcast!=null&&episode!=null&&episode.getTitle() != null && episode.getShare_link() != null) {
			String text="";
			if (MyPodcastIdUtils.isMyPodcastId(this, episode.getPodcast_id())) {
				text = String
						.format("I published my new episode %s, please check it out.\n%s", episode.getTitle(),
								episode.getShare_link());
			} else {
				text = String.format("I love %s | %s, let's play it!\n%s",
						podcast.getTitle(), episode.getTitle(),
						episode.getShare_link());
			}
			ShareUtil.shareText(this, text);
		}
	}

	/**
	 * Paths that reschedule call removeHideMessage first, so only one hide is pending at a time.
	 */
	final void scheduleHide() {
		progressHandler.sendEmptyMessageDelayed(PlaybackProgressHandler.HIDE_CONTROLLER, 8000);
	}

	/**
	 * castManager is only assigned when podcast is non-null; onResume assigns it in any case.
	 */
	private void initCast() {
		if (podcast!=null) {
			Logger.e("video player:init cast");
			mediaInfo=CastMediaHelper.buildMediaInfo(episode,podcast);
			castManager=VideoCastManager.getInstance();
			setupCastListener();
			mediaRouteButton = (MediaRouteButton)findViewById(R.id.media_route_button);
			castManager.addMediaRouterButton(mediaRouteButton);
		}
		// The route button is made visible only when a cast session is already connected.
		if (castManager != null && castManager.isConnected()) {
			Logger.e("mCastManager.isConnected = true");
			mediaRouteButton.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Runs from both onCreate and onNewIntent, so it stops any current playback before loading the
	 * new URI. It requires an extras bundle carrying the episode.
	 */
	private void initPlayer(){
		episode= (Episode) getIntent().getExtras().get("episode");//init episode
		
		if (episode != null) {
			Logger.e("==episode== "+episode.toString());
			PlayerLauncher.markPlayed(episode);
		}else{
			Logger.e("==episode== "+"episode=null");
		}
		PodcastDbManager podcastDbHelper = PodcastDbManager.getInstance();
		try{
			// A DbException is only logged, leaving podcast as it was; a null podcast skips cast
			// setup in initCast and blocks sharing.
			podcast = podcastDbHelper.getPodcast(episode.getPodcast_id());//init podcast
			if(podcast!=null){
				Logger.i(podcast.getPatron_desc()+podcast.getPatron_url()+","+podcast.getPatron());
			}
		}catch(DbException ex){
			ex.printStackTrace();
		}
		initCast();

		// If the cast device takes over, the activity finishes and all local setup below is
		// skipped; any exception from checkConnectivity or the cast call leaves remotePlaying
		// false and falls back to local playback.
		boolean remotePlaying=false;
		try {
			castManager.checkConnectivity();
			remotePlaying = playOnRemotePlayback();
			if (remotePlaying) {
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(!remotePlaying){
			vPlayer.setOnPreparedListener(preparedListener);
			vPlayer.setOnErrorListener(errorListener);
			vPlayer.setOnCompletionListener(completionListener);
			vPlayer.setOnSizeChangeListener(sizeChangeListener);
			vPlayer.setOnBufferingListener(bufferingListener);
			vPlayer.setOnInfoListener(infoListener);

			gestureDetector = new GestureDetector(gestureListener);
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			Log.e("vplayer", "mMaxVolume=" + maxVolume);
			Log.e("vplayer", "mCurVolume=" + curVolume);


			mSeekProg.setOnSeekBarChangeListener(seekBarListener);
			btPlay.setOnClickListener(this);
			// The spinner is shown before the URI is loaded and stays up until a player listener
			// hides it.
			showBuffering();
			// Without a media URL no URI is loaded and no title is set; only the play icon is
			// shown.
			if(episode.getMedia_url()!=null){//has media file
				vPlayer.stopPlayback();
				String strPath=PlayerLauncher.getEpisodePath(episode,this);
				Logger.e("video path = " + strPath);
				vPlayer.setVideoURI(Uri.parse(strPath));
				playStatsSaved=false;
				// Seeks only for a positive saved position; 0 starts from the beginning.
				int pos = PlayerLauncher.getPlayPos(episode.getId());//load saved play position
				if(pos>0){
					vPlayer.seekTo(pos);
				}
				btPlay.setImageResource(R.mipmap.pause);
				tvTitle.setText(episode.getTitle());
			}else{//no media file,only play info
				btPlay.setImageResource(R.mipmap.play);
			}
			readScreenSize();
			// The background audio service is asked to close so it does not keep playing alongside
			// the video.
			AudioPlayerService.requestClose();
			if (episode != null) {
				if(episode.getIs_like()==1){
					ivLike.setImageResource(R.mipmap.episode_like_pressed);
				}else{
					ivLike.setImageResource(R.mipmap.episode_like);
				}

				Logger.e("episode comments count=" + episode.getComments_count());
			}
		}
	}
	final boolean isControllerVisible() {
		return (rlController.getVisibility() == View.VISIBLE);
	}

	/**
	 * Acts only while playing: it captures position and duration, pauses and reports the span.
	 * When already paused it does nothing, so curPosition keeps its earlier value.
	 */
	private void pausePlayback() {
		if (vPlayer != null && vPlayer.isPlaying()) {
			curPosition = vPlayer.getCurrentPosition();
			duration = vPlayer.getDuration();
			vPlayer.pause();
			savePlayingStats(episode);
			isPaused = true;
		}
	}

	/**
	 * Returns true when a cast device takes playback. If the device already has this episode
	 * loaded, matched through the "episode_id" in its custom data, the existing cast controller is
	 * reopened. Otherwise the session is disconnected and the cast controller activity is started
	 * at the local position with autoplay. Any exception shows a cast error and returns false.
	 */
	final boolean playOnRemotePlayback() {
		boolean remotePlaying = false;
		Logger.e("VPlayer playOnRemotePlayback is reached.");
		try {
			if (castManager.isRemoteMediaLoaded() && episode.getId().equals(castManager.getRemoteMediaInformation().getCustomData().getString("episode_id"))) {
				castManager.onTargetActivityInvoked(this);
				remotePlaying =true;
				Logger.e("=======VPlayer=isRemoteMediaLoaded true");
			} else {
				CastSessionManager.getInstance().disconnect();
				int pos = 0;
				if (vPlayer != null) {
					pos = vPlayer.getCurrentPosition();
				}
				loadRemoteMedia(pos, true);
				remotePlaying =true;
				Logger.e("=======VPlayer=isRemoteMediaLoaded false");
			}
		} catch (Exception e) {
			CastMediaHelper.showCastError(this, e);
		}
		return remotePlaying;
	}

	private void loadRemoteMedia(int position, boolean autoPlay) {
		Logger.e("========loadRemoteMedia======");
		castManager.startVideoCastControllerActivity(this, mediaInfo, position, autoPlay);
	}

	/**
	 * Reports a span only when the episode is non-null and matches the one resetPlayingStats
	 * prepared, the start is not negative, and the end is not before the start. Positions are
	 * whole seconds, e.g. 65432 ms becomes 65. Nothing is uploaded offline, and the request goes
	 * into subscription so onDestroy can cancel it.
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
		int pos = vPlayer.getCurrentPosition() / 1000;
		Logger.e("savePlayingStats:pos=" + pos);
		playingStats.setEnd_at(pos);

		// After a backward seek, for example from 120 s back to 30 s, the end is below the start
		// and the span is dropped.
		if (playingStats.getEnd_at() < playingStats.getStart_at()) {
			Logger.e("savePlayingStats:stop_at<start_at!");
			return;
		}
		Logger.e("playingStats=" + playingStats.toString());
		if (AppUtil.isNetworkAvailable(this)) {
			PlayingStats stats = new PlayingStats(playingStats);
			if (statsService == null)
				statsService = new PlayingStatsUploader();
			// A new PlayingStats built from the current one is uploaded, not the shared field
			// itself.
			subscription.add(statsService.reportPlayingStats(stats));
		}
	}

	/**
	 * Opens a new span at the current position; both values are converted from milliseconds to
	 * seconds.
	 */
	final void resetPlayingStats(Episode episode){
		Logger.e("==resetPlayingStats==");
		if (episode == null) {
			Logger.e("resetPlayingStats:episode=null!!");
			return;
		}
		playingStats.init(episode);
		playingStats.setDuration(vPlayer.getDuration() / 1000);
		playingStats.setStart_at(vPlayer.getCurrentPosition() / 1000);
	}

	/**
	 * Toggles local playback. Restarting opens a new stats span, schedules the hide and resumes
	 * progress updates after 1 s. Pausing reports the span, stores the position and stops progress
	 * updates.
	 */
	@Override
	public void onClick(View view) {
		Logger.e("on playpause button isPaused = " + isPaused);
		switch (view.getId()) {
			case R.id.play_pause:
				// The pending hide is dropped; only the restart branch schedules a fresh one, so
				// the controls stay visible while paused.
				removeHideMessage();
				if (isPaused) {
					vPlayer.start();
					resetPlayingStats(episode);//refresh play stats
					btPlay.setImageResource(R.mipmap.pause);
					scheduleHide();
					progressHandler.sendEmptyMessageDelayed(PlaybackProgressHandler.PROGRESS_CHANGED, 1000);
					isPaused = false;
				} else {
					pausePlayback();
					savePlayStats();
					btPlay.setImageResource(R.mipmap.play);
					progressHandler.removeMessages(PlaybackProgressHandler.PROGRESS_CHANGED);
					// Set even if pausePlayback did nothing because the player was not playing.
					isPaused = true;
				}
				break;
		}
	}

	/**
	 * If the controls are visible they are hidden and shown again for the new layout, and the 8 s
	 * hide timer restarts.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		readScreenSize();
		adjustSurfaceSize();
		if(isControllerVisible()){
			removeHideMessage();
			hideController();
			showController();
			scheduleHide();
		}
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.e("=vplayer=onCreate==");
		// Window features must be requested before content is added, so this runs before
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vplayer);
		ButterKnife.bind(this);
		ibShare.setVisibility(View.GONE);
		dataLoader=new DownloadRemover(null);
		likeService=new EpisodeRepository(null);
		initPlayer();
	}

	@Override
	protected void onDestroy() {
		Logger.e("vplayer onDestroy");
		// Both pending messages are removed so neither runs against a destroyed activity.
		progressHandler.removeMessages(PlaybackProgressHandler.PROGRESS_CHANGED);
		progressHandler.removeMessages(PlaybackProgressHandler.HIDE_CONTROLLER);
		if(vPlayer!=null)
			vPlayer.stopPlayback();
		if(castManager!=null){
			castListener=null;
		}
		// subscription is set to null only when it was still subscribed.
		if(!subscription.isUnsubscribed()) {
			subscription.unsubscribe();
			subscription = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Logger.e("vplayer onNewIntent===");
		super.onNewIntent(intent);
		// setIntent must come first because initPlayer reads the episode from getIntent.
		setIntent(intent);
		initPlayer();
	}

	@Override
	protected void onPause() {
		Logger.e("vplayer onPause");
		pausePlayback();
		btPlay.setImageResource(R.mipmap.play);
		progressHandler.removeMessages(PlaybackProgressHandler.PROGRESS_CHANGED);
		isPaused = true;
		if(!playStatsSaved){
			savePlayStats();
		}
		btPlay.setImageResource(R.mipmap.play);
		castManager.removeVideoCastConsumer(castListener);
		castManager.decrementUiCounter();
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		Logger.e("vplayer onResume");
		if(vPlayer.isPlaying()){
			btPlay.setImageResource(R.mipmap.pause);
			scheduleHide();
		}
		// Starts playback again and opens a new stats span, with progress updates 1 s later.
		if(isPaused){
			vPlayer.start();
			resetPlayingStats(episode);//refresh play stats
			btPlay.setImageResource(R.mipmap.pause);
			scheduleHide();
			progressHandler.sendEmptyMessageDelayed(PlaybackProgressHandler.PROGRESS_CHANGED, 1000);
			isPaused = false;
		}

		// castListener is only created inside initCast's podcast branch, so it may be null when
		// registered here.
		castManager=VideoCastManager.getInstance();
		castManager.addVideoCastConsumer(castListener);
		castManager.incrementUiCounter();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = gestureDetector.onTouchEvent(event);

		if (!result) {
			event.getAction();
			result = super.onTouchEvent(event);
		}
		return result;
	}
	private void setupCastListener() {
		Logger.e("video player:setupCastListener");
		castListener = new VPlayerCastCallback(this);
	}
	final void showBuffering() {
		if (bufferingView != null)
			bufferingView.setVisibility(View.VISIBLE);
	}
	final void showController() {
		rlController.setVisibility(View.VISIBLE);
		llStatus.setVisibility(View.VISIBLE);
	}

	/**
	 * Fits the video inside the screen while keeping its aspect ratio by shrinking one side,
	 * comparing cross products to avoid division. Example: a 640x480 video on 1920x1080 gives
	 * 640*1080 < 1920*480, so the width becomes 1080*640/480 = 1440, giving 1440x1080. A 1920x800
	 * video gives a height of 800. An unknown size of 0 keeps the full screen.
	 */
	final void adjustSurfaceSize() {
		int width = vPlayer.getVideoWidth();
		int height = vPlayer.getVideoHeight();

		int w = screenWidth;
		int h = screenHeight;

		int h1;
		if (width > 0 && height > 0) {

			if (width * h > w * height) {
				Logger.i("====VPlayerActivity====surface too tall, correcting");
				h1 = w * height / width;
				h = h1;

			} else if (width * h < w * height) {
				Logger.i("====VPlayerActivity====surface too width, correcting");

				h1 = h * width / height;
				w = h1;
			}
			Logger.i("SCREEN_DEFAULT:mHeight=" + h);
			Logger.i("SCREEN_DEFAULT:mWidth=" + w);
		}
		vPlayer.setLayoutSize(w, h);
	}

	public void onBackBtn(View view) {
		finish();
	}
	/**
	 * Stores curPosition as last captured by pausePlayback, not the live position, keyed by
	 * episode id and id tag. It is skipped without an episode, podcast or player or with a
	 * non-positive duration; any exception is only logged.
	 */
	final void savePlayStats(){
		Logger.e("in video player,savePlayStatsAndPlayPos: position="+curPosition+", duration="+duration);
		try{
			if(episode!=null&&podcast!=null&&vPlayer!=null
					&&vPlayer.getDuration()>0){
				PodcastDbManager.getInstance().saveOrUpdatePlayPosition(episode.getId(),episode.getId_tag(),curPosition);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context with Calligraphy so its font handling applies to views inflated
		// in this activity.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}
}
