/*
 * Receives the reply to a GCM token update. On success it logs and calls
 * saveGcmTokenUpdate(false). An error is only logged and leaves that stored setting unchanged.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.model.TokenInfo;
import com.elrinix.app.podcast.utils.SharedPrefs;

import com.orhanobut.logger.Logger;

import rx.Subscriber;

class GcmTokenSubscriber extends Subscriber<TokenInfo> {
    final GcmTokenUpdater owner;

    GcmTokenSubscriber(GcmTokenUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("updateGcmToken error:%s", e == null ? null : e.toString());
    }

    @Override
    public void onNext(TokenInfo responseObj) {
        Logger.d("update gcmtoken success");
        SharedPrefs.saveGcmTokenUpdate(false);
    }
}
