/*
 * Declares a home-page podcast row's follow button, logo, new-count text and title as final
 * fields, and holds the HomePageItem that HomePageItemBindingImpl reads in executeBindings. The
 * subclass finds the views, passes them to the constructor, and implements setHomePageItem to
 * store the item and queue a rebind.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinix.app.podcast.model.HomePageItem;

public abstract class HomePagePodcastItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView followButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView newCountText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected HomePageItem mHomePageItem;

  protected HomePagePodcastItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView followButton, ImageView logo, TextView newCountText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followButton = followButton;
    this.logo = logo;
    this.newCountText = newCountText;
    this.titleText = titleText;
  }

  public abstract void setHomePageItem(@Nullable HomePageItem homePageItem);

}
