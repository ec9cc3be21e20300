/*
 * On a click, starts a login with the view model's username and password, refusing while a request
 * is in flight or when the password is shorter than three characters.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

import com.elrinix.app.podcast.sync.TokenManager;
import com.elrinix.app.podcast.utils.AppUtil;

import com.orhanobut.logger.Logger;

class LoginClickListener implements View.OnClickListener {
  final LoginViewModel model;

  LoginClickListener(LoginViewModel model) {
    this.model = model;
  }

  @Override
  public void onClick(View view) {
    boolean isRunning = model.loading.get();
    if (isRunning) {
      Logger.d("another login request is running now");
      return;
    }
    String password = model.password.get();
    if (password.length() < 3) {
      AppUtil.showToast("Length of paaword should not be less than 3", model.getContext());
      return;
    }
    // Loading is set before the request, so repeat taps are ignored until LoginCallback clears it.
    model.loading.set(true);
    model.subscription = TokenManager.login(model.username.get(), model.password.get(), new LoginCallback(this, model.getContext()));
  }
}
