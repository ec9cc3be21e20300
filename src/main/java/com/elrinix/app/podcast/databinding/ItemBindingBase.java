/*
 * Gives an episode row's binding direct access to its nine views through public final fields,
 * filled once by the constructor from views the concrete subclass supplies. The bound data is an
 * Episode and a FavoriteVM, both marked @Bindable so the data binding runtime can track them. Only
 * the episode has an abstract setter here.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.ui.favorite.FavoriteVM;

/**
 * Base type for one favorite or history episode row; the subclass fills the logo, title, publish
 * date and duration from the bound episode.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ImageView publishDateIcon;

  @NonNull
  public final TextView publishDateView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView playedCompletionView;

  @Bindable
  protected Episode episode;

  /**
   * Unlike episode, this field has no abstract setter in this type; any setter for it belongs to
   * the subclass.
   */
  @Bindable
  protected FavoriteVM favoriteVM;

  /**
   * Stores each view exactly as passed, in parameter order, and hands _localFieldCount to
   * ViewDataBinding untouched.
   */
  protected ItemBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, ImageView clockIcon, ImageView downloadButton,
      ImageView logoView, ImageView publishDateIcon, TextView publishDateView, TextView titleView,
      TextView durationView, TextView playedCompletionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.clockIcon = clockIcon;
    this.downloadButton = downloadButton;
    this.logoView = logoView;
    this.publishDateIcon = publishDateIcon;
    this.publishDateView = publishDateView;
    this.titleView = titleView;
    this.durationView = durationView;
    this.playedCompletionView = playedCompletionView;
  }

  public abstract void setEpisode(@Nullable Episode episode);

}
