/*
 * Rewrites each outgoing request before it is sent. Every request gets a User-Agent header from
 * UserAgent. Requests to PbConf.BASE_URL that are not auth calls also get the stored token as an
 * access_token query parameter. Auth calls to that base instead get a Basic Authorization header
 * built from the API key and password. Both checks test the full URL string against the base
 * prefix and the path fragments in isAuthUrl.
 */
package com.elrinix.app.podcast.http.interceptor;

import com.orhanobut.logger.Logger;

import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.http.UserAgent;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.SharedPrefs;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    /**
     * Substring match anywhere in the full URL, query string included.
     */
    private boolean isAuthUrl(String url) {
        return url.contains("oauth/token") || url.contains("oauth/refresh")
                || url.contains("users/login") || url.contains("users/signup");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String url = originalRequest.url().toString();
        Logger.d("request url = %s", url);

        HttpUrl.Builder builder = originalRequest.url().newBuilder()
                .scheme(originalRequest.url().scheme())
                .host(originalRequest.url().host());

        // Only requests to the API base that are not auth calls get the token; requests to other
        // hosts are sent without it.
        if (url.startsWith(PbConf.BASE_URL) && !isAuthUrl(url)) {
            String token = SharedPrefs.getAccessToken(App.appContext);
            Logger.d("access_token = " + (token == null ? null : "***"));
            builder.addQueryParameter("access_token", token);
        }

        // header
        String userAgent = UserAgent.buildUserAgent();
        // Method and body are copied from the original, so only the URL and headers change.
        Request.Builder reqBuilder = originalRequest.newBuilder()
                .url(builder.build())
                .method(originalRequest.method(), originalRequest.body());
        // addHeader appends rather than replaces, so a User-Agent already on the request stays
        // alongside this one.
        reqBuilder.addHeader("User-Agent", userAgent);
        Request request = reqBuilder.build();

        // 请求token的请求单独做
        if (url.startsWith(PbConf.BASE_URL) && isAuthUrl(url)) {
            // This branch reuses reqBuilder, so the rebuilt request keeps the rewritten URL and
            // User-Agent and only adds the Basic credentials.
            Logger.d("this is login request");
            // 登陆请求
            request = reqBuilder.addHeader("Authorization", AppUtil.buildBasicAuth(PbConf.API_KEY, PbConf.API_PWD))
                    .build();
        }

        return chain.proceed(request);
    }
}
