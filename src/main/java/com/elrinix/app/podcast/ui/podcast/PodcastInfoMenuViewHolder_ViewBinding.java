/*
 * Attaches click listeners to the refresh and cancel menu views that both forward to the holder's
 * onMenuClick, and detaches them on unbind. No holder fields are set, so the binding keeps the two
 * views itself to clear their listeners later.
 */
package com.elrinix.app.podcast.ui.podcast;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class PodcastInfoMenuViewHolder_ViewBinding implements Unbinder {
  private PodcastInfoMenuViewHolder target;

  private View refreshMenuView;

  private View cancelMenuView;

  @UiThread
  public PodcastInfoMenuViewHolder_ViewBinding(final PodcastInfoMenuViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.refresh_menu, "method 'onMenuClick'");
    refreshMenuView = view;
    view.setOnClickListener(new RefreshMenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cancel_menu, "method 'onMenuClick'");
    cancelMenuView = view;
    view.setOnClickListener(new CancelMenuClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    refreshMenuView.setOnClickListener(null);
    refreshMenuView = null;
    cancelMenuView.setOnClickListener(null);
    cancelMenuView = null;
  }
}
