/*
 * Compact player bar that shows the current episode's logo, title, progress and a play/pause
 * button, driven by player events. While attached, it is registered on the default EventBus, and
 * it asks the service for the current state right after registering. State events update
 * playerState and redraw through updateUI. Progress and buffering events change single widgets.
 * Clicks read the shared playerState and playingEpisodeId to choose between opening the full
 * player, starting playback and toggling it.
 */
package com.elrinix.app.podcast.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.event.BooleanEvent;
import com.elrinix.app.podcast.event.PlayerProgressEvent;
import com.elrinix.app.podcast.event.PlayerStateEvent;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.player.AudioPlayerService;
import com.elrinix.app.podcast.player.PlayerLauncher;
import com.elrinix.app.podcast.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiniPlayerView extends LinearLayout implements View.OnClickListener {

  private Context mContext;
  @BindView(R.id.iv_epi_icon)
  ImageView ivHeaderIcon;
  @BindView(R.id.tv_epi_title)
  TextView  tvTitle;
  @BindView(R.id.mini_pb_bar)
  ProgressBar pbBar;
  @BindView(R.id.ib_play_pause)
  ImageButton ibPlayPause;
  @BindView(R.id.buf_image_view)
  ProgressBar bufImageView;
  // 0 means no player state has been reported yet
  private int playerState = 0;

  /**
   * Id of the episode last shown, "" until a state event carries an episode. onClick ignores taps
   * on the bar while it is empty, and updateUI compares against it to avoid reloading the logo.
   */
  private String playingEpisodeId;

  public MiniPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public MiniPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public MiniPlayerView(Context context) {
    super(context);
    init(context);
  }

  /**
   * Swaps the buffering spinner back to the play/pause button. The null check skips the work once
   * the bindings are cleared.
   */
  private void hideBufView() {
    if (bufImageView != null) {
      ibPlayPause.setVisibility(View.VISIBLE);
      bufImageView.setVisibility(View.GONE);
    }
  }

  private void init(Context context) {
    mContext = context;
    playingEpisodeId = "";
    // Inflates into this view before binding, so ButterKnife finds the child ids here. ibPlayPause
    // is only non-null after bind, so the listener must be set afterwards.
    LayoutInflater.from(context).inflate(R.layout.mini_player_layout, this, true);
    ButterKnife.bind(this, this);
    // The whole bar listens too, so a tap outside the button opens the full player.
    setOnClickListener(this);
    ibPlayPause.setOnClickListener(this);
  }

  private void showBufView() {
    if (bufImageView != null) {
      ibPlayPause.setVisibility(View.GONE);
      bufImageView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Last state from a PlayerStateEvent, or 0 before any has arrived.
   */
  public int getState() {
    return playerState;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    registerAplayerEvent();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Any click other than the button is handled here. Only the bar itself, with a known episode,
    // opens the player.
    if (id != R.id.ib_play_pause) {
      if (v == this && !TextUtils.isEmpty(playingEpisodeId)) {
        PlayerLauncher.enterPlayer(getContext(), playingEpisodeId);
      }
    } else {
      // With no reported state, playback starts by episode id, which may still be "". Otherwise
      // the service toggles the current playback.
      if (playerState == 0) {
        Logger.d("playerState == AudioPlayer.NONE");
        AudioPlayerService.requestPlay(this.playingEpisodeId);
      } else {
        Logger.d("playerState != AudioPlayer.NONE");
        AudioPlayerService.requestTogglePlay();
      }
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Pairs with the registration in onAttachedToWindow, so a detached bar receives no events.
    unregisterAplayerEvent();
    super.onDetachedFromWindow();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(BooleanEvent booleanEvent) {
    // true means buffering: the spinner replaces the button until a false event or the next state
    // update.
    if (booleanEvent.getValue()) {
      showBufView();
    } else {
      hideBufView();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PlayerProgressEvent playerProgressEvent) {
    Logger.v("==PlayerProgressEvent==");
    // The progress value goes straight to the bar, which is skipped after the bindings are
    // cleared.
    if (pbBar != null) {
      pbBar.setProgress(playerProgressEvent.getProgress());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PlayerStateEvent playerStateEvent) {
    Logger.i("==PlayerStateEvent==");
    // The state is stored before redrawing, so a click handled afterwards sees it.
    this.playerState = playerStateEvent.getState();
    updateUI(playerStateEvent.getEpisode(), playerStateEvent.getState());
  }

  public void registerAplayerEvent() {
    EventBus.getDefault().register(this);
    AudioPlayerService.requestState();
  }

  public void unregisterAplayerEvent() {
    EventBus.getDefault().unregister(this);
  }

  public void updateUI(Episode episode, int state) {
    // State -1 hides the bar whatever the episode.
    if (state == -1) {
      setVisibility(View.GONE);
      return;
    }

    if (episode != null) {
      // Compared before playingEpisodeId is overwritten below. Example: after init the id is "",
      // an episode "42" differs, and the logo loads. Later events for "42" skip the reload.
      if (this.playingEpisodeId != null && !this.playingEpisodeId.equals(episode.getId())) {
        ImageLoader.loadImage(getContext(), episode.getLogo(), this.ivHeaderIcon);
      }
      setVisibility(View.VISIBLE);
      this.playingEpisodeId = episode.getId();
      tvTitle.setText(episode.getTitle());
      // state 3 is playing
      int imageId = R.mipmap.play;
      if (state == 3) {
        imageId = R.mipmap.pause;
      }
      ibPlayPause.setImageResource(imageId);
      // Any state event with an episode clears the buffering spinner.
      bufImageView.setVisibility(View.GONE);
      ibPlayPause.setVisibility(View.VISIBLE);
    } else {
      // A null episode hides the bar but keeps the previous playingEpisodeId.
      setVisibility(View.GONE);
    }
  }
}
