/*
 * Mapping step for the sign-up stream. When the reply carries an access token it clears cached
 * data after an account switch, stores the username as both the last and the current username, and
 * saves the full token; the reply is returned unchanged.
 */
package com.elrinix.app.podcast.sync;

import android.text.TextUtils;

import com.elrinix.app.podcast.model.TokenInfo;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.SharedPrefs;

import com.orhanobut.logger.Logger;

import rx.functions.Func1;

final class SignUpTokenMapper implements Func1 {
    final String username;
    SignUpTokenMapper(String username) {
        this.username = username;
    }
    public TokenInfo saveSignUpToken(TokenInfo tokenInfo) {
        Logger.i("token info = %s", tokenInfo);
        if (tokenInfo.getAccess_token() != null) {
            String lastUsername = SharedPrefs.getLastUsername();
            // Example: previous user "a" and new user "b" clears the cache; an empty previous name
            // does not. Unlike checkUsernameChange, "Guest" gets no exception here.
            if (!username.equals(lastUsername) && !TextUtils.isEmpty(lastUsername)) {
                AppUtil.clearAllCache();
            }

            SharedPrefs.saveLastUsername(username);
            SharedPrefs.saveUserName(username);
            SharedPrefs.saveFullTokenInfo(tokenInfo, null);
        }
        return tokenInfo;
    }
    @Override
    public Object call(Object tokenObj) {
        TokenInfo tokenInfo = (TokenInfo) tokenObj;
        return saveSignUpToken(tokenInfo);
    }
}
