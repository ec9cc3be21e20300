/*
 * Builds the User-Agent header value: a fixed client string followed by a signature computed by
 * SignatureUtils from the device's Android ID. The ID is read once and kept in a static field for
 * later calls.
 */
package com.elrinix.app.podcast.http;

import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.utils.ActivityUtils;
import com.elrinix.app.podcast.utils.SignatureUtils;

import com.orhanobut.logger.Logger;

public class UserAgent {

    public static String cachedAndroidId;

    public static String defaultUserAgent() {

        return "Castwave/Android lenovo 1.0.3 +  (http://castwave.example)";
    }

    /**
     * @return user agent with the signed suffix
     */
    public static String buildUserAgent() {
        // The ID is fetched only while the cache is null, so a null result is fetched again on the
        // next call.
        if (cachedAndroidId == null) {
            cachedAndroidId = ActivityUtils.getAndroidId(App.appContext);
        }
        String userAgent = "Castwave/Android lenovo 1.0.3 (http://castwave.example)," + SignatureUtils.sign(cachedAndroidId);
        Logger.i("agent = %s", userAgent);
        return userAgent;
    }
}
