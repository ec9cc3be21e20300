/*
 * Fills MiniPlayerView's five view fields by looking up their ids in a source view, and clears
 * them again on unbind.
 */
package com.elrinix.app.podcast.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class MiniPlayerView_ViewBinding implements Unbinder {
  private MiniPlayerView target;

  @UiThread
  public MiniPlayerView_ViewBinding(MiniPlayerView target) {
    // Uses the view itself as the lookup root, matching ButterKnife.bind(this, this).
    this(target, target);
  }

  @UiThread
  public MiniPlayerView_ViewBinding(MiniPlayerView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_epi_icon, "field 'ivHeaderIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_epi_title, "field 'tvTitle'", TextView.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.mini_pb_bar, "field 'pbBar'", ProgressBar.class);
    target.ibPlayPause = Utils.findRequiredViewAsType(source, R.id.ib_play_pause, "field 'ibPlayPause'", ImageButton.class);
    target.bufImageView = Utils.findRequiredViewAsType(source, R.id.buf_image_view, "field 'bufImageView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniPlayerView target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what MiniPlayerView's null checks on pbBar and bufImageView guard
    // against.
    target.ivHeaderIcon = null;
    target.tvTitle = null;
    target.pbBar = null;
    target.ibPlayPause = null;
    target.bufImageView = null;
  }
}
