package com.elrinix.app.podcast.ui.home;

import android.content.Context;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.TokenInfo;

import com.orhanobut.logger.Logger;

/**
 * Writes the login result into the view model and always clears the loading flag, whether the
 * login succeeds or fails.
 */
class LoginCallback extends HttpCallback<TokenInfo> {
  final LoginClickListener outer;

  LoginCallback(LoginClickListener outer, Context context) {
    super(context);
    this.outer = outer;
  }

  @Override
  public void onSuccess(TokenInfo result) {
    Logger.i("login on success :%s", result.toString());
    outer.model.token.set(result);
    outer.model.loading.set(false);
  }

  @Override
  public void onFailure(String errMsg) {
    // A failure is also stored as a token, which is built from the error message, so anything
    // watching the token sees both outcomes.
    outer.model.token.set(new TokenInfo(errMsg));
    outer.model.loading.set(false);
  }
}
