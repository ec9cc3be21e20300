/*
 * Shows a lock-screen player for the current episode: the window appears over the keyguard with
 * the episode's logo, title, clock, date and progress. Play/pause and step-seek clicks go to
 * AudioPlayerService. While resumed, the activity subscribes to EventBus progress, buffer and
 * state events and to TIME_TICK broadcasts, and onPause undoes both. A state event naming a
 * different episode id reloads that episode from the database. A null episode in the intent or in
 * a state event, or a drag dismissal of the root layout, closes the screen.
 */
package com.elrinix.app.podcast.ui.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.event.BooleanEvent;
import com.elrinix.app.podcast.event.PlayerProgressEvent;
import com.elrinix.app.podcast.event.IntEvent;
import com.elrinix.app.podcast.event.PlayerStateEvent;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.player.AudioPlayerService;
import com.elrinix.app.podcast.ui.customized.DraggableLayout;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.ImageLoader;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.SimpleDateFormat;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboveKeyguardActivity extends Activity implements DraggableLayout.DragListener {
	private Episode episode;
	/**
	 * It starts empty, so the first state event whose episode has a non-empty id counts as a
	 * change and triggers a reload.
	 */
	private String episodeId = "";
	@BindView(R.id.iv_logo)
	ImageView ivLogo;
	@BindView(R.id.tv_epi_title)
	TextView tvTitle;
	@BindView(R.id.sb_progress)
	SeekBar skBar;
	@BindView(R.id.bt_play_pause)
	ImageView ivPlayPause;
	@BindView(R.id.bt_forward_step)
	Button btStepForward;
	@BindView(R.id.bt_back_step)
	Button btStepBack;
	@BindView(R.id.tv_cur_time)
	TextView tvCurTime;
	@BindView(R.id.tv_left_time)
	TextView tvLeftTime;
	boolean buffering = false;
	/**
	 * While true, progress events skip every seek-bar and time-label update.
	 */
	boolean seeking;
	@BindView(R.id.tvTime)
	TextView tvTime;
	@BindView(R.id.tvDate)
	TextView tvDate;
	@BindView(R.id.rootDraggableView)
	DraggableLayout rootDraggableView;
	@BindView(R.id.tvSlideToUnlock)
	ShimmerTextView tvSlideToUnlock;
	private float screenWidth;
	private float screenHeight;

	private Shimmer shimmerAnimator;

	/**
	 * A null episode finishes the activity instead of showing empty views.
	 */
	private void showEpisode(Episode episode) {
		if (episode == null) {
			finish();
			return;
		}
		// Caps the logo at the screen width and lets the view keep the image's aspect ratio.
		ivLogo.setMaxWidth(AppUtil.getScreenWidth(this));
		ivLogo.setAdjustViewBounds(true);
		ImageLoader.loadImage(this, episode.getLogo(),ivLogo);
		tvTitle.setText(episode.getTitle());
		updateClock();
		setupSeekBar();
		updateStepLabels();
	}

	private void setupSeekBar() {
		// Progress and secondary progress from events are shown on this 0–100 scale.
		skBar.setMax(100);
		skBar.setOnSeekBarChangeListener(new SeekListener(this));
	}

	private void updateStepLabels() {
		if (btStepBack != null && btStepForward != null) {
			// Integer division by 1000 means a stored 15500 shows as "15" on both step buttons.
			int skbValue = SharedPrefs.getSkbValue(this) / 1000;
			btStepBack.setText("" + skbValue);
			btStepForward.setText("" + skbValue);
		}
	}

	final void updateClock() {
		// Reads the system 12/24-hour setting and falls back to 24 if it is absent. A value of 12
		// gives a pattern with an AM/PM marker; any other value gives 24-hour HH:mm.
		String timeFormatPattern = Settings.System.getInt(getContentResolver(), "time_12_24", 24) == 12 ? "hh:mm aaa" : "HH:mm";
		long currentTime = System.currentTimeMillis();
		tvTime.setText(new SimpleDateFormat(timeFormatPattern).format(currentTime));
		// Formats the same instant as abbreviated month, day, year and short weekday name, using
		// the default locale.
		tvDate.setText(new SimpleDateFormat("MMM d, yyyy E").format(currentTime));
	}

	@Override
	public void onDismissed() {
		// Drag-listener callback from the root layout configured in onCreate; the screen simply
		// closes.
		finish();
	}

	@Override
	public void onBackPressed() {
	}

	/**
	 * Receives TIME_TICK broadcasts, which come once a minute, only while the activity is resumed:
	 * it is registered in onResume and unregistered in onPause.
	 */
	private BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("====start activity= onCreate===");
		// This must precede setContentView, because requestWindowFeature throws once content has
		// been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		// Each flag is a distinct single bit, so + gives the same result as bitwise OR. Together
		// they show the window over the lock screen, dismiss a non-secure keyguard and turn the
		// screen on.
		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED +
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD +
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		setContentView(R.layout.activity_above_keyguard);
		ButterKnife.bind(this);
		screenWidth = AppUtil.getScreenWidth(this);
		screenHeight = AppUtil.getScreenHeight(this);
		// This activity is passed as the drag listener, along with the screen size; the last
		// argument is 60% of the screen width.
		rootDraggableView.setDragConfig(this, screenWidth, screenHeight, 0.6F * screenWidth);

		// The intent must carry a Serializable Episode under "episode"; otherwise showEpisode
		// finishes the activity.
		episode = (Episode) getIntent().getSerializableExtra("episode");
		showEpisode(episode);
		// The shimmer is configured here (2000 ms duration, 3000 ms start delay) but started only
		// in onResume and cancelled in onPause.
		shimmerAnimator = new Shimmer();
		shimmerAnimator.setDuration(2000L);
		shimmerAnimator.setStartDelay(3000L);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick(R.id.bt_play_pause)
	public void onPlayPauseClick(View view) {
		Logger.i("=====onPlayPauseClick====");
		// The icon is not changed here; it only follows PlayerStateEvent.
		AudioPlayerService.requestTogglePlay();
	}

	@OnClick(R.id.bt_forward_step)
	public void onSeekForward(View view) {
		Logger.i("===onSeekForward====");
		AudioPlayerService.requestSeekForward();
	}

	@OnClick(R.id.bt_back_step)
	public void onSeekBack(View view) {
		Logger.i("===onSeekBack====");
		AudioPlayerService.requestSeekBack();
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(IntEvent event) {
		Logger.d("==PlayerBufferEvent==" + event.getValue());
		if (skBar != null) {
			// The int value becomes the secondary (buffer) progress on the 0–100 bar.
			skBar.setSecondaryProgress(event.getValue());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BooleanEvent event) {
		buffering = event.getValue();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PlayerProgressEvent event) {
		Logger.d("==PlayerProgressEvent==" + event.getProgress());
		if (!seeking) {
			if (skBar != null) {
				// Once position reaches or passes duration, the bar shows 0 instead of the
				// reported progress. For example, duration 60000 and position 60000 gives 0.
				if (event.getDuration() > event.getPosition()) {
					skBar.setProgress(event.getProgress());
				} else {
					skBar.setProgress(0);
				}
				// A zero or negative player duration means the length is unknown, so seeking is disabled.
				if (event.getPlayerDuration() <= 0) {
					skBar.setEnabled(false);
				} else {
					skBar.setEnabled(true);
				}
			}
			if (tvCurTime != null) {
				tvCurTime.setText(AppUtil.formatDuration(event.getPosition()));
			}
			if (tvLeftTime != null) {
				// Remaining time is hidden only when position exceeds duration. Duration 90000 and
				// position 30000 passes 60000 to formatDuration; equal values pass 0.
				if (event.getDuration() < event.getPosition()) {
					tvLeftTime.setVisibility(View.INVISIBLE);
				} else {
					tvLeftTime.setVisibility(View.VISIBLE);
					tvLeftTime.setText(AppUtil.formatDuration(event.getDuration() - event.getPosition()));
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PlayerStateEvent event) {
		Logger.d("==PlayerStateEvent==" + "state=" + event.getState());
		// Only an episode id that differs from the last one seen triggers a database reload, so
		// repeated events for the same episode do not redraw it.
		if (event.getEpisode() != null && !event.getEpisode().getId().equals(episodeId)) {
			Logger.d("==PlayerStateEvent==" + "episode=" + event.getEpisode().toString());
			episodeId = event.getEpisode().getId();
			// If the lookup throws or returns null, the previously shown episode stays on screen.
			try {
				episode = PodcastDbManager.getInstance().getEpisode(episodeId);
				if (episode != null) {
					showEpisode(episode);
				}
			} catch (Exception e) {
			}
		}
		// State 3 shows the pause icon, and every other state shows play. State 2 also zeroes both
		// progress values and both time labels, and -1 toasts the event's error message.
		if (event.getState() == 3) {
			ivPlayPause.setImageResource(R.mipmap.pause);
		} else {
			ivPlayPause.setImageResource(R.mipmap.play);
		}
		if (event.getState() == 2) {
			skBar.setProgress(0);
			skBar.setSecondaryProgress(0);
			tvCurTime.setText(AppUtil.formatDuration(0L));
			tvLeftTime.setText(AppUtil.formatDuration(0L));
		}
		if (event.getState() == -1) {
			AppUtil.showToast(event.getErrorMsg(), this, 17);
		}
		// This check runs after the view updates above, so those still apply before the screen
		// closes.
		if (event.getEpisode() == null) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so the episode is read from it rather
		// than from the launch intent.
		setIntent(intent);
		episode = (Episode) getIntent().getSerializableExtra("episode");
		showEpisode(episode);
	}


	@Override
	protected void onPause() {
		// Undoes what onResume set up. unregisterReceiver throws if the receiver is not
		// registered, so these calls must stay paired with the ones in onResume.
		shimmerAnimator.cancel();
		EventBus.getDefault().unregister(this);
		unregisterReceiver(timeTickReceiver);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		shimmerAnimator.start(tvSlideToUnlock);
		EventBus.getDefault().register(this);
		// This follows EventBus registration, so any events posted in response reach this
		// activity.
		AudioPlayerService.requestState();
		registerReceiver(timeTickReceiver, new IntentFilter("android.intent.action.TIME_TICK"));
	}
}
