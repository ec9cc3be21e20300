/*
 * Abstract base for the sign-up layout binding. It holds the seven views it is built with, each
 * set once in the constructor, and the view model that the subclass's setVm stores.
 * localFieldCount goes to ViewDataBinding and sets how many observable fields the subclass can
 * register.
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

import com.elrinix.app.podcast.ui.signup.SignUpVm;
import com.elrinix.app.podcast.widget.TitleBar;

public abstract class SignUpBinding extends ViewDataBinding {

  @NonNull
  public final Button signUpButton;
  @NonNull
  public final EditText usernameInput;
  @NonNull
  public final EditText passwordInput;
  @NonNull
  public final ImageView logoImage;
  @NonNull
  public final ProgressBar loadingBar;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView logoText;

  protected SignUpBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
      Button signUpButton, EditText usernameInput, EditText passwordInput, ImageView logoImage,
      ProgressBar loadingBar, TitleBar titleBar, TextView logoText) {
    super(bindingComponent, root, localFieldCount);
    this.signUpButton = signUpButton;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
    this.logoImage = logoImage;
    this.loadingBar = loadingBar;
    this.titleBar = titleBar;
    this.logoText = logoText;
  }

  /**
   * It is protected and in the same package, so the two text listeners read it directly when they
   * push typed text back.
   */
  @Bindable
  protected SignUpVm mViewModel;

  public abstract void setVm(@Nullable SignUpVm vm);
}
