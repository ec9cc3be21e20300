/*
 * Looks up the audio player screen's views in a source view, assigns them to fields of an
 * AudioPlayerActivity, and attaches a click listener to each of nine clickable views. The
 * constructor does all of the lookups and wiring. unbind reverses it by nulling the activity's
 * view fields and detaching every listener. The binding keeps the target and the nine clickable
 * views in its own fields so that unbind can still reach them after the constructor's locals are
 * gone. unbind works once per binding; a second call throws because target is already null.
 */
package com.elrinix.app.podcast.ui.player;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.view.ViewPager;
import android.support.v7.app.MediaRouteButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class AudioPlayerActivity_ViewBinding implements Unbinder {
  @UiThread
  public AudioPlayerActivity_ViewBinding(final AudioPlayerActivity target, View source) {
    // These locals hold each clickable view between its lookup and its cast. Each is then copied
    // into the same-named field, which unbind reads later.
    View backView;
    View forwardView;
    View playPauseView;
    View sleepAlarmView;
    View pdcInfoView;
    View speedView;
    View moreMenuView;
    View commentsView;
    View commentEditView;
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent from source or the view has another type. Every id here must therefore exist in
    // the layout passed in.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_aplayer_root, "field 'llRoot'", ConstraintLayout.class);
    target.vpTop = Utils.findRequiredViewAsType(source, R.id.vp_top, "field 'vpTop'", ViewPager.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.skBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'skBar'", SeekBar.class);
    // Clickable views are found as a plain View first and cast separately. One View object then
    // fills the typed field and also receives the listener. The description string names both the
    // field and 'onSeekBack' so a lookup error points at both.
    backView = Utils.findRequiredView(source, R.id.bt_back_step, "field 'btBack' and method 'onSeekBack'");
    target.btBack = Utils.castView(backView, R.id.bt_back_step, "field 'btBack'", Button.class);
    this.backView = backView;
    // Each listener is built with this binding and the target activity, so it can reach both when
    // a click arrives.
    backView.setOnClickListener(new SeekBackClickListener(this, target));
    forwardView = Utils.findRequiredView(source, R.id.bt_forward_step, "field 'btForward' and method 'onSeekForward'");
    target.btForward = Utils.castView(forwardView, R.id.bt_forward_step, "field 'btForward'", Button.class);
    this.forwardView = forwardView;
    forwardView.setOnClickListener(new SeekForwardClickListener(this, target));
    playPauseView = Utils.findRequiredView(source, R.id.bt_play_pause, "field 'btPlayPause' and method 'onPlayPauseClick'");
    target.btPlayPause = Utils.castView(playPauseView, R.id.bt_play_pause, "field 'btPlayPause'", ImageView.class);
    this.playPauseView = playPauseView;
    playPauseView.setOnClickListener(new AudioPlayPauseClickListener(this, target));
    target.ivIndi1 = Utils.findRequiredViewAsType(source, R.id.iv_indicator1, "field 'ivIndi1'", ImageView.class);
    target.ivIndi2 = Utils.findRequiredViewAsType(source, R.id.iv_indicator2, "field 'ivIndi2'", ImageView.class);
    sleepAlarmView = Utils.findRequiredView(source, R.id.sleep_alarm, "field 'ivAlarm' and method 'onSleepTimer'");
    target.ivAlarm = Utils.castView(sleepAlarmView, R.id.sleep_alarm, "field 'ivAlarm'", ImageView.class);
    this.sleepAlarmView = sleepAlarmView;
    sleepAlarmView.setOnClickListener(new SleepTimerClickListener(this, target));
    pdcInfoView = Utils.findRequiredView(source, R.id.bt_pdcinfo, "field 'btPdcInfo' and method 'onEnterPdc'");
    target.btPdcInfo = Utils.castView(pdcInfoView, R.id.bt_pdcinfo, "field 'btPdcInfo'", Button.class);
    this.pdcInfoView = pdcInfoView;
    pdcInfoView.setOnClickListener(new EnterPdcClickListener(this, target));
    speedView = Utils.findRequiredView(source, R.id.bt_speed, "field 'btSpeed' and method 'onSpeed'");
    target.btSpeed = Utils.castView(speedView, R.id.bt_speed, "field 'btSpeed'", Button.class);
    this.speedView = speedView;
    speedView.setOnClickListener(new SpeedClickListener(this, target));
    moreMenuView = Utils.findRequiredView(source, R.id.bt_more_menu, "field 'btnMoreBtn' and method 'onMoreAction'");
    target.btnMoreBtn = Utils.castView(moreMenuView, R.id.bt_more_menu, "field 'btnMoreBtn'", ImageButton.class);
    this.moreMenuView = moreMenuView;
    moreMenuView.setOnClickListener(new MoreActionClickListener(this, target));
    target.bufView = Utils.findRequiredViewAsType(source, R.id.buffering_view, "field 'bufView'", ProgressBar.class);
    target.ivPlayerBg = Utils.findRequiredViewAsType(source, R.id.iv_aplayer_blur_epi_bg, "field 'ivPlayerBg'", ImageView.class);
    target.ivPlayerPdcBg = Utils.findRequiredViewAsType(source, R.id.iv_aplayer_blur_pdc_bg, "field 'ivPlayerPdcBg'", ImageView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageButton.class);
    target.pdcTitle = Utils.findRequiredViewAsType(source, R.id.pdc_title_tv, "field 'pdcTitle'", TextView.class);
    target.epiTitle = Utils.findRequiredViewAsType(source, R.id.epi_title_tv, "field 'epiTitle'", TextView.class);
    target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.rl_tool_bar, "field 'mCommentContainer'", ConstraintLayout.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    commentsView = Utils.findRequiredView(source, R.id.iv_comments, "field 'ivComment' and method 'onEnterComments'");
    target.ivComment = Utils.castView(commentsView, R.id.iv_comments, "field 'ivComment'", ImageView.class);
    this.commentsView = commentsView;
    commentsView.setOnClickListener(new EnterCommentsClickListener(this, target));
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.routeButton = Utils.findRequiredViewAsType(source, R.id.bt_media_router, "field 'routeButton'", MediaRouteButton.class);
    // tv_comment_edit has no field in the activity. Only its click is bound, so the description
    // names a method alone and no castView follows.
    commentEditView = Utils.findRequiredView(source, R.id.tv_comment_edit, "method 'onEnterCommentsWithInput'");
    this.commentEditView = commentEditView;
    commentEditView.setOnClickListener(new EnterCommentsWithInputClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing the field lets the nulling below run after
    // this.target is already null.
    final AudioPlayerActivity target = this.target;
    // A null target means unbind already ran for this binding.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing each field drops the activity's references into the view tree.
    target.llRoot = null;
    target.vpTop = null;
    target.tvCurTime = null;
    target.tvLeftTime = null;
    target.skBar = null;
    target.btBack = null;
    target.btForward = null;
    target.btPlayPause = null;
    target.ivIndi1 = null;
    target.ivIndi2 = null;
    target.ivAlarm = null;
    target.btPdcInfo = null;
    target.btSpeed = null;
    target.btnMoreBtn = null;
    target.bufView = null;
    target.ivPlayerBg = null;
    target.ivPlayerPdcBg = null;
    target.leftBtn = null;
    target.pdcTitle = null;
    target.epiTitle = null;
    target.mCommentContainer = null;
    target.mGroup = null;
    target.ivComment = null;
    target.tvCommentCount = null;
    target.routeButton = null;

    // These names refer to the binding's fields set in the constructor. Removing the listeners
    // drops the views' references to listener objects that hold both this binding and the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    sleepAlarmView.setOnClickListener(null);
    sleepAlarmView = null;
    pdcInfoView.setOnClickListener(null);
    pdcInfoView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    moreMenuView.setOnClickListener(null);
    moreMenuView = null;
    commentsView.setOnClickListener(null);
    commentsView = null;
    commentEditView.setOnClickListener(null);
    commentEditView = null;
  }

  /**
   * Set in the constructor and nulled by the first unbind; the null then serves as the
   * already-unbound marker.
   */
  private AudioPlayerActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener; the same applies to the eight
   * View fields below.
   */
  private View backView;

  private View forwardView;

  private View playPauseView;

  private View sleepAlarmView;

  private View pdcInfoView;

  private View speedView;

  private View moreMenuView;

  private View commentsView;

  private View commentEditView;
}
