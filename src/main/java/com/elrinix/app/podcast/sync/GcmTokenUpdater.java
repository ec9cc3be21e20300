/*
 * Sends the stored GCM token to the server along with the Android id, OS version and device name.
 * The reply goes to GcmTokenSubscriber, and only a successful reply leads to
 * saveGcmTokenUpdate(false). No Subscription is returned, so callers cannot cancel the request.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.utils.ActivityUtils;
import com.elrinix.app.podcast.utils.RxSchedulers;
import com.elrinix.app.podcast.utils.SharedPrefs;

public class GcmTokenUpdater {

    //update gcm token
    @SuppressWarnings("unchecked")
    public void updateGcmToken() {
        String gcmToken = SharedPrefs.getGcmToken();

        RetrofitClient.getApi().updateGcmToken(gcmToken, "android",
                                    ActivityUtils.getAndroidId(App.appContext),
                                    "android", PbConf.OS_VERSION,
                                    PbConf.DEVICE_NAME)
                                     .compose(RxSchedulers.applySchedulers())
                                     .subscribe(new GcmTokenSubscriber(this));
    }
}
