/*
 * Wires a DescriptionPopViewHolder to its layout. The constructor looks up each required view by
 * id, stores it in the holder and hooks the close button to a DescriptionCloseListener. unbind
 * undoes this once, clearing the holder's fields and the button's click listener.
 */
package com.elrinix.app.podcast.ui.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class DescriptionPopViewHolder_ViewBinding implements Unbinder {
  private DescriptionPopViewHolder target;

  /**
   * Kept so unbind can still detach the click listener after the holder's own btnClose field has
   * been cleared.
   */
  private View closeButton;

  @UiThread
  public DescriptionPopViewHolder_ViewBinding(final DescriptionPopViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the btnClose field and the click listener; if the view is missing,
    // ButterKnife throws with this description.
    view = Utils.findRequiredView(source, R.id.ib_close_button, "field 'btnClose' and method 'close'");
    target.btnClose = Utils.castView(view, R.id.ib_close_button, "field 'btnClose'", ImageButton.class);
    closeButton = view;
    view.setOnClickListener(new DescriptionCloseListener(this, target));
    target.tvEpiTitle = Utils.findRequiredViewAsType(source, R.id.tv_episode_title, "field 'tvEpiTitle'", TextView.class);
    target.tvPubTime = Utils.findRequiredViewAsType(source, R.id.tv_pub_time, "field 'tvPubTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_episode_description, "field 'tvDesc'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    DescriptionPopViewHolder target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.tvEpiTitle = null;
    target.tvPubTime = null;
    target.tvDesc = null;
    target.scrollview = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
