/*
 * Exposes the favorites screen's loading bar, list, title bar and empty hint as final fields, and
 * holds a FavoriteVM for the subclass to bind. The subclass finds the views, passes them to the
 * constructor, and implements setFavoriteViewModel.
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

import com.elrinix.app.podcast.ui.favorite.FavoriteVM;
import com.elrinix.app.podcast.widget.TitleBar;

public abstract class FavoriteBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView favoriteList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView emptyHint;

  /**
   * Written only through setFavoriteViewModel; no binding step in FavoriteBindingImpl reads it.
   */
  @Bindable
  protected FavoriteVM mFavoriteViewModel;

  protected FavoriteBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingBar, RecyclerView favoriteList, TitleBar titleBar, TextView emptyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBar = loadingBar;
    this.favoriteList = favoriteList;
    this.titleBar = titleBar;
    this.emptyHint = emptyHint;
  }

  public abstract void setFavoriteViewModel(@Nullable FavoriteVM favoriteViewModel);

}
