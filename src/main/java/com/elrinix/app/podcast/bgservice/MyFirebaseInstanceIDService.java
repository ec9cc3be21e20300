/*
 * Stores the Firebase messaging token when the library reports a refresh, and sets the update flag
 * only when the new token differs from the stored one.
 */
package com.elrinix.app.podcast.bgservice;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.orhanobut.logger.Logger;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        try {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);
            String fcmToken = SharedPrefs.getGcmToken();
            // A null stored token, as on a first run, also counts as changed.
            if (fcmToken == null || !fcmToken.equals(refreshedToken)) {
                SharedPrefs.saveGcmTokenUpdate(true);
                SharedPrefs.saveGcmToken(refreshedToken);
            }
        } catch (Exception e) {
            // Any exception leaves the stored values as they were and is only logged.
            Logger.e("refresh fcm token failed:%s", e.toString());
        }
    }
}
