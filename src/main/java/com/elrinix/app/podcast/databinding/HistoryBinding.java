/*
 * Declares the view fields and the bindable HistoryVM variable for the history layout: a progress
 * bar, the history RecyclerView, a title bar and an empty hint. Each view is stored once in a
 * final field, and setViewModel is left to a subclass.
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

import com.elrinix.app.podcast.widget.TitleBar;

public abstract class HistoryBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected com.elrinix.app.podcast.ui.history.HistoryVM mViewModel;

  // views
  @NonNull
  public final ProgressBar loadingBar;
  @NonNull
  public final RecyclerView historyList;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView emptyHint;

  public abstract void setViewModel(@Nullable com.elrinix.app.podcast.ui.history.HistoryVM viewModel);

  /**
   * localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks. The four views are stored in parameter order.
   */
  protected HistoryBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
    , ProgressBar loadingBar, RecyclerView historyList, TitleBar titleBar
    , TextView emptyHint
  ) {
      super(bindingComponent, root, localFieldCount);
      this.loadingBar = loadingBar;
      this.historyList = historyList;
      this.titleBar = titleBar;
      this.emptyHint = emptyHint;
  }

}
