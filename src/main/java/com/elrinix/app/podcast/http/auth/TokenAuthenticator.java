/*
 * Handles 401 responses for OkHttp by asking TokenManager to refresh the token and then replaying
 * the failed request with the new access_token query parameter. If the rejected request was itself
 * a token request, or the refresh fails, the stored token data are cleared, the failure is logged,
 * and an IOException ends the call instead of retrying.
 */
package com.elrinix.app.podcast.http.auth;

import com.orhanobut.logger.Logger;

import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.sync.TokenManager;
import com.elrinix.app.podcast.utils.SharedPrefs;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Authenticator to come here when error code of a response is 401.
 */

public class TokenAuthenticator implements Authenticator {
    @Override public Request authenticate(Route route, Response response) throws IOException {
        Request request = response.request();
        String url = request.url().toString();
        Logger.i("url = %s", url);

        // Because of the short-circuit, refreshTokenNow is never called when the rejected request
        // was a token request.
        if (url.contains("oauth/token") || !TokenManager.refreshTokenNow()) {
            // 退出登录吧
            Logger.e("!!!should to login activity!!!");
            SharedPrefs.clearTokenInfo(App.appContext);
            TokenManager.logRefreshFailure();
            throw new IOException("Error: Session is expired. Please login again.");
        }
        Logger.i("Authenticating for response: " + response);
        String accessToken = SharedPrefs.getAccessToken(App.appContext);
        Logger.i("access_token = %s", accessToken == null ? null : "***");


        // The old access_token is removed before the new one is added, so the replayed URL carries
        // exactly one; e.g. ?id=5&access_token=old becomes ?id=5&access_token=new.
        HttpUrl.Builder builder = request.url().newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host())
                .removeAllQueryParameters("access_token")
                .addQueryParameter("access_token", accessToken);

        // Method and body are copied so that a POST is replayed unchanged.
        Request.Builder reqBuilder = request.newBuilder()
                .url(builder.build())
                .method(request.method(), request.body());

        return reqBuilder.build();
    }
}
