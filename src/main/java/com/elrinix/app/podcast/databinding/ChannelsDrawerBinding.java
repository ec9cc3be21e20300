/*
 * Declares the channels drawer's views as final fields that callers reach by name, and holds the
 * ChannelsNavigationHelper that supplies their click handling. A subclass finds each view and
 * passes it through the constructor. It also implements setMenuViewModel to store the helper and
 * schedule a rebind. The fields are set once in the constructor, so the view references never
 * change for the life of the binding.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrinix.app.podcast.ui.customized.ListItemMenu;
import com.elrinix.app.podcast.ui.home.ChannelsNavigationHelper;
import com.elrinix.app.podcast.widget.TitleBar;

public abstract class ChannelsDrawerBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ListItemMenu menuProfile;

  /**
   * line1 to line4 carry no binding expressions in ChannelsDrawerBindingImpl; they are held here
   * only so callers can reach them without a view lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ListItemMenu menuSuggestTopic;

  @NonNull
  public final View suggestTopicDivider;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ListItemMenu menuSecond;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final ListItemMenu menuThird;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView emptyHint;

  @Bindable
  protected ChannelsNavigationHelper mMenuViewModel;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks.
   * ChannelsDrawerBindingImpl passes 0, so no field changes are watched.
   */
  protected ChannelsDrawerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawer, ImageView menuButton, ListItemMenu menuProfile, View line1, View line2,
      View line3, View line4, ConstraintLayout contentLayout, ListItemMenu menuSuggestTopic,
      View suggestTopicDivider, ProgressBar loadingBar, ListItemMenu menuSecond,
      RecyclerView channelList, ListItemMenu menuThird, TitleBar titleBar, TextView emptyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawer = drawer;
    this.menuButton = menuButton;
    this.menuProfile = menuProfile;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.contentLayout = contentLayout;
    this.menuSuggestTopic = menuSuggestTopic;
    this.suggestTopicDivider = suggestTopicDivider;
    this.loadingBar = loadingBar;
    this.menuSecond = menuSecond;
    this.channelList = channelList;
    this.menuThird = menuThird;
    this.titleBar = titleBar;
    this.emptyHint = emptyHint;
  }

  public abstract void setMenuViewModel(@Nullable ChannelsNavigationHelper menuViewModel);

}
