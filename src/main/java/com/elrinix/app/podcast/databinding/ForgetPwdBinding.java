/*
 * Exposes the forgot-password screen's submit button, input field, clear icon, loading bar and
 * message text as final fields, and holds a ForgetPwdVM for the subclass to bind.
 * ForgetPwdTextListener, in the same package, also reads the view model field directly when the
 * input text changes.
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

import com.elrinix.app.podcast.ui.forgetpwd.ForgetPwdVM;

public abstract class ForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  /**
   * ForgetPwdTextListener copies this field's text into the view model through setAccount.
   */
  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView messageText;

  @Bindable
  protected ForgetPwdVM mForgetPwdViewModel;

  protected ForgetPwdBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText inputField, ImageView clearIcon, ProgressBar loadingBar,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.clearIcon = clearIcon;
    this.loadingBar = loadingBar;
    this.messageText = messageText;
  }

  public abstract void setForgetPwdViewModel(@Nullable ForgetPwdVM forgetPwdViewModel);

}
