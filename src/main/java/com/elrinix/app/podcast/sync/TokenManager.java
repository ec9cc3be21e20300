/*
 * Runs the account token flows against the API. Login, sign-up and refresh each pass the TokenInfo
 * reply through a mapper that stores it in SharedPrefs when it has an access token, then deliver
 * it to the caller's HttpCallback. refreshTokenNow does the refresh synchronously. isTokenExpired
 * compares the stored token's age with its lifetime, and checkUsernameChange clears all cached
 * data when a different account logs in. Each asynchronous method returns its Subscription so the
 * caller can unsubscribe.
 */
package com.elrinix.app.podcast.sync;

import android.content.Context;
import android.text.TextUtils;

import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.http.CallbackSubscriber;
import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.http.ProgressSubscriber;
import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.model.TokenInfo;
import com.elrinix.app.podcast.utils.ActivityUtils;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.RxSchedulers;
import com.elrinix.app.podcast.utils.SharedPrefs;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import rx.Subscription;

public class TokenManager extends BaseSyncService {

    /**
     * refresh token for app
     * @param httpCallback HttpCallback
     * @return Subscription
     */
    public static Subscription refreshToken(HttpCallback<TokenInfo> httpCallback) {
        // The stored refresh token is sent as is. RefreshTokenMapper saves any new token before
        // LoginSubscriber, wrapped in ProgressSubscriber, reports the result. httpCallback must
        // not be null, because its context is read.
        String refreshToken = SharedPrefs.getRefreshToken();

        return RetrofitClient.getApi().refreshToken(refreshToken)
                .map(new RefreshTokenMapper())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ProgressSubscriber<>(new LoginSubscriber(httpCallback), httpCallback.context));
    }

    /**
     * Login for app
     * @param username String
     * @param passwd String
     * @param httpCallback HttpCallback
     * @return Subscription
     */
    public static Subscription login(final String username, String passwd, HttpCallback<TokenInfo> httpCallback) {
        // The GCM token goes along with the credentials. LoginTokenMapper handles an account
        // switch and saves the token before CallbackSubscriber sees the reply, and httpCallback
        // must not be null.
        String gcmToken = SharedPrefs.getGcmToken();

        return RetrofitClient.getApi().login(username, passwd,
                                            "mobile_app", "android", gcmToken,
                                            PbConf.DEVICE_NAME, "android", PbConf.OS_VERSION)
                                            .map(new LoginTokenMapper(username, httpCallback))
                                            .compose(RxSchedulers.applySchedulers())
                                            .subscribe(new CallbackSubscriber(httpCallback, httpCallback.context));
    }

    /**
     * check username to judge current at is last login
     *
     * @param username username
     * @param context context
     */
    public static void checkUsernameChange(String username, Context context) {
        // Example: last account "a" with new account "b" clears the cache. A last account that is
        // empty, null or "Guest" keeps the cache, and so does logging in again as "a".
        if (!TextUtils.isEmpty(username) && context != null) {
            String lastAccount = SharedPrefs.getStringPrefOrNull(context,
                    "last_username");
            Logger.i("last account = %s, this time account = %s", lastAccount,
                    username);

            if (!username.equals(lastAccount) && !TextUtils.isEmpty(lastAccount)
                    && !"Guest".equals(lastAccount)) {
                AppUtil.clearAllCache();
            }
        }
    }

    // The token counts as expired once 90% of its lifetime has passed.
    public static boolean isTokenExpired() {
        // Both times are in seconds. Example: expires_in 3600 puts the limit at 3600 - 360 = 3240,
        // so a token saved 3300 s ago is expired. Without stored token info the result is false.
        long now = System.currentTimeMillis() / 1000;
        long tokenLastUpdate = SharedPrefs.getTokenUpdateTime() / 1000;

        TokenInfo tokenInfo = SharedPrefs.getTokenInfo(App.appContext);
        if (tokenInfo != null) {
            long exp = tokenInfo.getExpires_in();
            if (now - tokenLastUpdate >= exp - exp / 10) {
                return true;
            }
        }

        return false;
    }

    /**
     * Works like login but also sends the Android id and device info; SignUpTokenMapper saves the
     * new account and token. httpCallback must not be null.
     */
    public static Subscription signUp(final String username, String passwd, HttpCallback httpCallback) {
        String gcmToken = SharedPrefs.getGcmToken();
        String deviceId = ActivityUtils.getAndroidId(App.appContext);
        String deviceInfo = ActivityUtils.getDeviceInfo(App.appContext);

        return RetrofitClient.getApi().signUp(username, passwd,
                "mobile_app", "android", gcmToken,
                PbConf.DEVICE_NAME, "android", PbConf.OS_VERSION, deviceId, deviceInfo)
                .map(new SignUpTokenMapper(username))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackSubscriber(httpCallback, httpCallback.context));
    }

    public static void logRefreshFailure() {
        Logger.e("refresh token failed!!!");
    }

    /**
     * Blocks the calling thread, and network errors surface as IOException. Returns true and
     * stores the token only when the reply has an access token; otherwise it returns false and
     * saves nothing.
     */
    public static boolean refreshTokenNow() throws IOException {
        String refreshToken = SharedPrefs.getRefreshToken();
        TokenInfo tokenInfo = RetrofitClient.getApi().refreshTokenSync(refreshToken).execute().body();

        if (tokenInfo != null && tokenInfo.getAccess_token() != null) {
            Logger.d("refreshTokenSync:tokenInfo=%s", tokenInfo.toString());

            SharedPrefs.saveFullTokenInfo(tokenInfo, null);

            return true;
        }

        return false;
    }

}
