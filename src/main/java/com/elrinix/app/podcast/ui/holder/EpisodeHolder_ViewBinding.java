/*
 * Wires an EpisodeHolder to its row layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it in the holder; unbind clears those fields once.
 */
package com.elrinix.app.podcast.ui.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class EpisodeHolder_ViewBinding implements Unbinder {
  private EpisodeHolder target;

  @UiThread
  public EpisodeHolder_ViewBinding(EpisodeHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the view is missing or has another type, so a
    // layout mismatch shows up at bind time rather than as a later null.
    target.ivPremium = Utils.findRequiredViewAsType(source, R.id.ivPremium, "field 'ivPremium'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_episode_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_loading_status, "field 'tvStatus'", TextView.class);
    target.tvPubTime = Utils.findRequiredViewAsType(source, R.id.tv_episode_publishdate, "field 'tvPubTime'", TextView.class);
    target.ivDlBtn = Utils.findRequiredViewAsType(source, R.id.iv_download_btn, "field 'ivDlBtn'", ImageView.class);
    target.ivDlInd = Utils.findRequiredViewAsType(source, R.id.ivDlInd, "field 'ivDlInd'", ImageView.class);
    target.tvPlayedComletion = Utils.findRequiredViewAsType(source, R.id.tv_played_completion, "field 'tvPlayedComletion'", TextView.class);
    target.tvLikedCount = Utils.findRequiredViewAsType(source, R.id.tv_liked_count, "field 'tvLikedCount'", TextView.class);
  }

  @Override
  public void unbind() {
    EpisodeHolder target = this.target;
    // Calling unbind a second time fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.ivPremium = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvPubTime = null;
    target.ivDlBtn = null;
    target.ivDlInd = null;
    target.tvPlayedComletion = null;
    target.tvLikedCount = null;
  }
}
