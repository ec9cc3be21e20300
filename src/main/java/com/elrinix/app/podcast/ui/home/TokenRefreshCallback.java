/*
 * Handles LauncherActivity's token refresh. A success logs the token and opens the channels
 * screen, and a failure logs the error and sends the user to the pre-login screen.
 */
package com.elrinix.app.podcast.ui.home;

import android.content.Context;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.TokenInfo;
import com.orhanobut.logger.Logger;

class TokenRefreshCallback extends HttpCallback<TokenInfo> {

    final LauncherActivity launcher;

    TokenRefreshCallback(LauncherActivity launcher, Context context) {
        super(context);
        this.launcher = launcher;
    }

    @Override
    public void onSuccess(TokenInfo token) {
        Logger.e("token inof %s", token.toString());
        launcher.openChannels();
    }

    @Override
    public void onFailure(String error) {
        Logger.e("refresh token failed:eror=%s", error);
        //can't refresh token
        launcher.openPreLogin();
    }
}
