/*
 * Declares the view fields and the bindable HomePageVM variable for the home page layout. The
 * layout holds a drawer, four ListItemMenu entries with four divider views, a menu icon, a
 * category RecyclerView, a progress bar, an empty hint, flRoot and a title bar. A subclass passes
 * every view in once through the constructor, and because the fields are final they are never
 * reassigned.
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
import com.elrinix.app.podcast.ui.newhome.HomePageVM;
import com.elrinix.app.podcast.widget.TitleBar;

public abstract class HomePageBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected HomePageVM mViewModel;

  // views
  @NonNull
  public final DrawerLayout drawerLayout;
  @NonNull
  public final ListItemMenu menuFirst;
  @NonNull
  public final ImageView menuIcon;
  @NonNull
  public final ListItemMenu menuSecond;
  @NonNull
  public final View divider1;
  @NonNull
  public final View divider2;
  @NonNull
  public final View divider3;
  @NonNull
  public final View divider4;
  @NonNull
  public final ConstraintLayout flRoot;
  @NonNull
  public final ProgressBar loadingBar;
  @NonNull
  public final ListItemMenu menuThird;
  @NonNull
  public final RecyclerView categoryList;
  @NonNull
  public final ListItemMenu menuFourth;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView emptyHint;

  /**
   * Left to a subclass, which decides how a new view model reaches the views.
   */
  public abstract void setViewModel(@Nullable HomePageVM viewModel);

  /**
   * Some parameter names differ from the fields they fill: pbLoading fills loadingBar,
   * rvCategories fills categoryList and tvEmptyHint fills emptyHint. Callers must follow parameter
   * order, not names, because all four menus and all four dividers share a type and a wrong order
   * would still compile.
   */
  protected HomePageBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
    , DrawerLayout drawerLayout, ListItemMenu menuFirst
    , ImageView menuIcon, ListItemMenu menuSecond, View divider1
    , View divider2, View divider3, View divider4
    , ConstraintLayout flRoot, ProgressBar pbLoading, ListItemMenu menuThird
    , RecyclerView rvCategories, ListItemMenu menuFourth, TitleBar titleBar
    , TextView tvEmptyHint
  ) {
      super(bindingComponent, root, localFieldCount);
      this.drawerLayout = drawerLayout;
      this.menuFirst = menuFirst;
      this.menuIcon = menuIcon;
      this.menuSecond = menuSecond;
      this.divider1 = divider1;
      this.divider2 = divider2;
      this.divider3 = divider3;
      this.divider4 = divider4;
      this.flRoot = flRoot;
      this.loadingBar = pbLoading;
      this.menuThird = menuThird;
      this.categoryList = rvCategories;
      this.menuFourth = menuFourth;
      this.titleBar = titleBar;
      this.emptyHint = tvEmptyHint;
  }

}
