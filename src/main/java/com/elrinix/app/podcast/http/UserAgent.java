package com.elrinix.app.podcast.http;

import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.utils.ActivityUtils;
import com.elrinix.app.podcast.utils.SignatureUtils;

import com.orhanobut.logger.Logger;

/**
 * Builds the User-Agent header value sent with every request that passes through
 * RequestInterceptor.
 */
public class UserAgent {

    public static String cachedAgent;

    public static String defaultUserAgent() {

        return "Castwave/Android lenovo 1.0.3 +  (http://castwave.example)";
    }

    /**
     * @return user agent with the signed suffix
     */
    public static String buildUserAgent() {
        // The agent key is read once from the app context and kept for the process lifetime; only
        // the signature is recomputed per call.
        if (cachedAgent == null) {
            cachedAgent = ActivityUtils.getAndroidId(App.appContext);
        }
        String userAgent = "Castwave/Android lenovo 1.0.3 (http://castwave.example)," + SignatureUtils.sign(cachedAgent);
        Logger.i("agent = %s", userAgent);
        return userAgent;
    }
}
