/*
 * Finds the speed value text, the seek bar and the keep-speed toggle in a source view and assigns
 * them to a SpeedDialogHolder; unbind nulls all three. The constructor throws if any of the three
 * ids is missing or names a view of another type. unbind throws if it is called after the target
 * has already been cleared.
 */
package com.elrinix.app.podcast.ui.player;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class SpeedDialogHolder_ViewBinding implements Unbinder {
  @UiThread
  public SpeedDialogHolder_ViewBinding(SpeedDialogHolder target, View source) {
    this.target = target;

    target.tvCurSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed_value, "field 'tvCurSpeed'", TextView.class);
    target.skBar = Utils.findRequiredViewAsType(source, R.id.sk_bar, "field 'skBar'", SeekBar.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb_keep_speed, "field 'tb'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    final SpeedDialogHolder target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.tvCurSpeed = null;
    target.skBar = null;
    target.tb = null;

  }

  private SpeedDialogHolder target;
}
