/*
 * Finds the time list view in a source view, assigns it to SleepAlarmActivity.lvTime, and clears
 * it on unbind. A missing or mistyped rv_time_list id makes the constructor throw. A second unbind
 * throws because target is already null.
 */
package com.elrinix.app.podcast.ui.player;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class SleepAlarmActivity_ViewBinding implements Unbinder {
  @UiThread
  public SleepAlarmActivity_ViewBinding(SleepAlarmActivity target, View source) {
    this.target = target;

    target.lvTime = Utils.findRequiredViewAsType(source, R.id.rv_time_list, "field 'lvTime'", ListView.class);
  }

  @Override
  public void unbind() {
    final SleepAlarmActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before the field so that any later unbind hits the check above.
    this.target = null;

    target.lvTime = null;

  }

  private SleepAlarmActivity target;
}
