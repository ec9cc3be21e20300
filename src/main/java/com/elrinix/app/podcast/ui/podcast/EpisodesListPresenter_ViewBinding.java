/*
 * Fills the presenter's list and filter group fields from a view tree by id, throwing if either
 * view is missing or has the wrong type, and nulls them again on unbind. A second unbind throws
 * because the target reference is cleared on the first.
 */
package com.elrinix.app.podcast.ui.podcast;

import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class EpisodesListPresenter_ViewBinding implements Unbinder {
  private EpisodesListPresenter target;

  @UiThread
  public EpisodesListPresenter_ViewBinding(EpisodesListPresenter target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_episodes, "field 'mRecyclerView'", RecyclerView.class);
    target.mGroupFilters = Utils.findRequiredViewAsType(source, R.id.group_filters, "field 'mGroupFilters'", Group.class);
  }

  @Override
  public void unbind() {
    EpisodesListPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mGroupFilters = null;
  }
}
