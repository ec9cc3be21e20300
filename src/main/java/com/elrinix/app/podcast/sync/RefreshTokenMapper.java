/*
 * Mapping step for the refresh stream. It saves the whole TokenInfo only when it carries an access
 * token, and returns the reply unchanged so the subscriber decides success or failure.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.model.TokenInfo;
import com.elrinix.app.podcast.utils.SharedPrefs;

import com.orhanobut.logger.Logger;

import rx.functions.Func1;

final class RefreshTokenMapper implements Func1 {
    public TokenInfo saveRefreshedToken(TokenInfo tokenInfo) {
        if(tokenInfo.getAccess_token() != null) {
            Logger.d("request token info = %s", tokenInfo);
            SharedPrefs.saveFullTokenInfo(tokenInfo, null);
        }
        return tokenInfo;
    }

    @Override
    public Object call(Object tokenObj) {
        TokenInfo tokenInfo = (TokenInfo) tokenObj;
        return saveRefreshedToken(tokenInfo);
    }
}
