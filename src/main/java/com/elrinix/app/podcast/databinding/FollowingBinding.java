/*
 * Exposes the following screen's loading bar, list, title bar and empty hint as final fields, and
 * holds a FollowingVM for the subclass to bind. The subclass locates the views, passes them to the
 * constructor, and implements setFollowingViewModel.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrinix.app.podcast.ui.following.FollowingVM;
import com.elrinix.app.podcast.widget.TitleBar;

public abstract class FollowingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView followingList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView emptyHint;

  /**
   * Written only by setFollowingViewModel; FollowingBindingImpl's binding pass never reads it.
   */
  @Bindable
  protected FollowingVM mFollowingViewModel;

  protected FollowingBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingBar, RecyclerView followingList, TitleBar titleBar, TextView emptyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBar = loadingBar;
    this.followingList = followingList;
    this.titleBar = titleBar;
    this.emptyHint = emptyHint;
  }

  public abstract void setFollowingViewModel(@Nullable FollowingVM followingViewModel);

}
