/*
 * Holds the views of one channel row in public final fields that a holder can read directly; the
 * views are found before the concrete binding is built. It also declares the two setters the
 * layout's expressions bind from: a podcast and a boxed play count. The concrete subclass
 * implements the setters and fills the views from mPodcast and mPlayCount.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinix.app.podcast.model.Podcast;

/**
 * Base type for one channel row; it holds the logo, the title, the last publish time and the
 * play count views.
 */
public abstract class ChannelsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView playCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView lastPublishTimeText;

  @Bindable
  protected Podcast mPodcast;

  @Bindable
  protected Integer mPlayCount;

  /**
   * Each view argument is kept exactly as given, with no lookup of its own, and _localFieldCount
   * goes unchanged to ViewDataBinding.
   */
  protected ChannelsItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowImage, ImageView logoImage, TextView playCountText,
      TextView titleText, TextView lastPublishTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.logoImage = logoImage;
    this.playCountText = playCountText;
    this.titleText = titleText;
    this.lastPublishTimeText = lastPublishTimeText;
  }

  public abstract void setPodcast(@Nullable Podcast podcast);

  public abstract void setPlayCount(@Nullable Integer playCount);

}
