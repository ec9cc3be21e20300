/*
 * Turns a token reply into HttpCallback calls for the refresh flow. Transport failures are logged
 * and forwarded. A reply with an access token counts as success, and one without it reports the
 * server's error text as a failure. With a null callback only the log remains.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.http.ProgressSubscriber;
import com.elrinix.app.podcast.model.TokenInfo;

import com.orhanobut.logger.Logger;

final class LoginSubscriber implements ProgressSubscriber.ProgressCallback<TokenInfo> {
    final HttpCallback callback;

    LoginSubscriber(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(String msg) {
        Logger.e("request failed:%s", msg);

        if (callback != null) {
            callback.onFailure(msg);
        }
    }

    @Override
    public void onNext(TokenInfo tokenInfo) {
        if (tokenInfo.getAccess_token() != null) {
            if (callback != null) {
                callback.onSuccess(tokenInfo);
            }
        } else {
            if (callback != null) {
                callback.onFailure(tokenInfo.getError());
            }
        }
    }
}
