/*
 * Declares the view fields and the bindable LoginViewModel variable for the login layout: a login
 * button, account and password inputs, a logo image and logo text, a progress bar, a title bar and
 * registerLink. A subclass maps the views, passes them to the constructor, and implements
 * setViewModel.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrinix.app.podcast.widget.TitleBar;

public abstract class LoginBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected com.elrinix.app.podcast.ui.home.LoginViewModel mViewModel;

  // views
  @NonNull
  public final Button loginButton;
  @NonNull
  public final EditText accountInput;
  @NonNull
  public final EditText passwordInput;
  @NonNull
  public final ImageView logoImage;
  @NonNull
  public final ProgressBar loadingBar;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView registerLink;
  @NonNull
  public final TextView logoText;

  /**
   * Implemented by a subclass, which also decides which parts of the view model are observed.
   */
  public abstract void setViewModel(@Nullable com.elrinix.app.podcast.ui.home.LoginViewModel viewModel);

  /**
   * localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks. Each view is stored once in a final field, in parameter order.
   */
  protected LoginBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
    , Button loginButton, EditText accountInput, EditText passwordInput
    , ImageView logoImage, ProgressBar loadingBar, TitleBar titleBar
    , TextView registerLink, TextView logoText
  ) {
      super(bindingComponent, root, localFieldCount);
      this.loginButton = loginButton;
      this.accountInput = accountInput;
      this.passwordInput = passwordInput;
      this.logoImage = logoImage;
      this.loadingBar = loadingBar;
      this.titleBar = titleBar;
      this.registerLink = registerLink;
      this.logoText = logoText;
  }

}
