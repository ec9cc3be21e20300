/*
 * Receives the login result for a LoginClickListener and writes it into that listener's view
 * model; both outcomes end the loading state so another login can start.
 */
package com.elrinix.app.podcast.ui.home;

import android.content.Context;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.TokenInfo;

import com.orhanobut.logger.Logger;

class LoginCallback extends HttpCallback<TokenInfo> {
  final LoginClickListener clickListener;

  LoginCallback(LoginClickListener clickListener, Context context) {
    super(context);
    this.clickListener = clickListener;
  }

  @Override
  public void onSuccess(TokenInfo result) {
    Logger.i("login on success :%s", result.toString());
    clickListener.model.token.set(result);
    clickListener.model.loading.set(false);
  }

  @Override
  public void onFailure(String errMsg) {
    // Failures are also stored as a TokenInfo holding the error message, so observers of the token
    // see the same kind of value either way.
    clickListener.model.token.set(new TokenInfo(errMsg));
    clickListener.model.loading.set(false);
  }
}
