/*
 * Mapping step for the login stream. When the reply holds an access token, it checks for an
 * account switch, records the email as both the last and the current username, and saves the full
 * token. The TokenInfo is returned unchanged either way.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.TokenInfo;
import com.elrinix.app.podcast.utils.SharedPrefs;

import com.orhanobut.logger.Logger;

import rx.functions.Func1;

final class LoginTokenMapper implements Func1 {
    final String email;
    final HttpCallback callback;

    LoginTokenMapper(String email, HttpCallback callback) {
        this.email = email;
        this.callback = callback;
    }

    public TokenInfo persistLoginInfo(TokenInfo tokenInfo) {
        if (tokenInfo.getAccess_token() != null) {
            // Runs before saveLastUsername so the check can see the previous account. The callback
            // must not be null here because its context is read.
            TokenManager.checkUsernameChange(email, callback.context);

            SharedPrefs.saveLastUsername(email);

            Logger.i("in login:Token info = %s", tokenInfo.toString());
            Logger.d("SpUtils.getLastUserName()=%s", SharedPrefs.getLastUsername());
            Logger.d("SpUtils.saveUserName(email)=%s", email);
            SharedPrefs.saveUserName(email);

            SharedPrefs.saveFullTokenInfo(tokenInfo, null);
        }

        return tokenInfo;
    }

    @Override
    public Object call(Object tokenObj) {
        TokenInfo tokenInfo = (TokenInfo) tokenObj;
        return persistLoginInfo(tokenInfo);
    }
}
