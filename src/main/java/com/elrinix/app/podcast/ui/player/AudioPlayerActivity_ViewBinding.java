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

/**
 * Connects the player screen's layout views to fields and click handlers on AudioPlayerActivity,
 * and undoes that in unbind().
 */
public class AudioPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Must run on the UI thread, with source being the inflated layout that holds every view id used
   * below.
   */
  @UiThread
  public AudioPlayerActivity_ViewBinding(final AudioPlayerActivity target, View source) {
    View view;
    View view2;
    View view3;
    View view4;
    View view5;
    View view6;
    View view7;
    View view8;
    View view9;
    // Storing the target first lets unbind() check for a second call and clear the same activity's
    // fields.
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_aplayer_root, "field 'llRoot'", ConstraintLayout.class);
    target.vpTop = Utils.findRequiredViewAsType(source, R.id.vp_top, "field 'vpTop'", ViewPager.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.skBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'skBar'", SeekBar.class);
    // Each clickable view is looked up once and kept in a field, so unbind() can detach its
    // listener after the target's fields are cleared.
    view = Utils.findRequiredView(source, R.id.bt_back_step, "field 'btBack' and method 'onSeekBack'");
    target.btBack = Utils.castView(view, R.id.bt_back_step, "field 'btBack'", Button.class);
    // Kept only so unbind() can detach this listener.
    this.view = view;
    view.setOnClickListener(new SeekBackClickListener(this, target));
    view2 = Utils.findRequiredView(source, R.id.bt_forward_step, "field 'btForward' and method 'onSeekForward'");
    target.btForward = Utils.castView(view2, R.id.bt_forward_step, "field 'btForward'", Button.class);
    this.view2 = view2;
    view2.setOnClickListener(new SeekForwardClickListener(this, target));
    view3 = Utils.findRequiredView(source, R.id.bt_play_pause, "field 'btPlayPause' and method 'onPlayPauseClick'");
    target.btPlayPause = Utils.castView(view3, R.id.bt_play_pause, "field 'btPlayPause'", ImageView.class);
    this.view3 = view3;
    view3.setOnClickListener(new AudioPlayPauseClickListener(this, target));
    target.ivIndi1 = Utils.findRequiredViewAsType(source, R.id.iv_indicator1, "field 'ivIndi1'", ImageView.class);
    target.ivIndi2 = Utils.findRequiredViewAsType(source, R.id.iv_indicator2, "field 'ivIndi2'", ImageView.class);
    view4 = Utils.findRequiredView(source, R.id.sleep_alarm, "field 'ivAlarm' and method 'onSleepTimer'");
    target.ivAlarm = Utils.castView(view4, R.id.sleep_alarm, "field 'ivAlarm'", ImageView.class);
    this.view4 = view4;
    view4.setOnClickListener(new SleepTimerClickListener(this, target));
    view5 = Utils.findRequiredView(source, R.id.bt_pdcinfo, "field 'btPdcInfo' and method 'onEnterPdc'");
    target.btPdcInfo = Utils.castView(view5, R.id.bt_pdcinfo, "field 'btPdcInfo'", Button.class);
    this.view5 = view5;
    view5.setOnClickListener(new EnterPdcClickListener(this, target));
    view6 = Utils.findRequiredView(source, R.id.bt_speed, "field 'btSpeed' and method 'onSpeed'");
    target.btSpeed = Utils.castView(view6, R.id.bt_speed, "field 'btSpeed'", Button.class);
    this.view6 = view6;
    view6.setOnClickListener(new SpeedClickListener(this, target));
    view7 = Utils.findRequiredView(source, R.id.bt_more_menu, "field 'btnMoreBtn' and method 'onMoreAction'");
    target.btnMoreBtn = Utils.castView(view7, R.id.bt_more_menu, "field 'btnMoreBtn'", ImageButton.class);
    this.view7 = view7;
    view7.setOnClickListener(new MoreActionClickListener(this, target));
    target.bufView = Utils.findRequiredViewAsType(source, R.id.buffering_view, "field 'bufView'", ProgressBar.class);
    target.ivPlayerBg = Utils.findRequiredViewAsType(source, R.id.iv_aplayer_blur_epi_bg, "field 'ivPlayerBg'", ImageView.class);
    target.ivPlayerPdcBg = Utils.findRequiredViewAsType(source, R.id.iv_aplayer_blur_pdc_bg, "field 'ivPlayerPdcBg'", ImageView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageButton.class);
    target.pdcTitle = Utils.findRequiredViewAsType(source, R.id.pdc_title_tv, "field 'pdcTitle'", TextView.class);
    target.epiTitle = Utils.findRequiredViewAsType(source, R.id.epi_title_tv, "field 'epiTitle'", TextView.class);
    target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.rl_tool_bar, "field 'mCommentContainer'", ConstraintLayout.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    view8 = Utils.findRequiredView(source, R.id.iv_comments, "field 'ivComment' and method 'onEnterComments'");
    target.ivComment = Utils.castView(view8, R.id.iv_comments, "field 'ivComment'", ImageView.class);
    this.view8 = view8;
    view8.setOnClickListener(new EnterCommentsClickListener(this, target));
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.routeButton = Utils.findRequiredViewAsType(source, R.id.bt_media_router, "field 'routeButton'", MediaRouteButton.class);
    // This view is only a click target, so no target field is assigned for it.
    view9 = Utils.findRequiredView(source, R.id.tv_comment_edit, "method 'onEnterCommentsWithInput'");
    this.view9 = view9;
    view9.setOnClickListener(new EnterCommentsWithInputClickListener(this, target));
  }

  /**
   * Can be called only once; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    final AudioPlayerActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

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

    // Detaching the listeners stops clicks from reaching handlers that still hold the unbound
    // activity.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
  }

  private AudioPlayerActivity target;

  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;
}
