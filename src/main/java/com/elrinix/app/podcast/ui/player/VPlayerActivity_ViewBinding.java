/*
 * Binds VPlayerActivity's views by id from the inflated layout and attaches the like and share
 * click handlers; unbind detaches those handlers. Every lookup is required, so ButterKnife fails
 * at bind time if the layout lacks one of these ids or it has the wrong type.
 */
package com.elrinix.app.podcast.ui.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.player.VPlayer;

public class VPlayerActivity_ViewBinding implements Unbinder {
  private VPlayerActivity target;

  /**
   * Kept so unbind can clear the listeners set on these views.
   */
  private View likeView;
  private View shareView;

  @UiThread
  public VPlayerActivity_ViewBinding(VPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.vPlayer = Utils.findRequiredViewAsType(source, R.id.vplayer, "field 'vPlayer'", VPlayer.class);
    target.btPlay = Utils.findRequiredViewAsType(source, R.id.play_pause, "field 'btPlay'", ImageButton.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_vp_status, "field 'llStatus'", LinearLayout.class);
    target.rlController = Utils.findRequiredViewAsType(source, R.id.rl_vp_controller, "field 'rlController'", RelativeLayout.class);
    target.mSeekProg = Utils.findRequiredViewAsType(source, R.id.skb_progress, "field 'mSeekProg'", SeekBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.bufferingView = Utils.findRequiredViewAsType(source, R.id.buffering_view, "field 'bufferingView'", ProgressBar.class);
    // Looked up as a plain View first so the same reference can be cast into ivLike and also get
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onLike'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new LikeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'ibShare' and method 'onShare'");
    target.ibShare = Utils.castView(view, R.id.bt_share, "field 'ibShare'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new ShareClickListener(this, target));
  }

  @CallSuper
  public void unbind() {
    VPlayerActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Only the listeners and held views are cleared; the activity's bound fields keep their
    // references.
    likeView.setOnClickListener(null);
    likeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
