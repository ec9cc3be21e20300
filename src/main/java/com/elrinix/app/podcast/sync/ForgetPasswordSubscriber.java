/*
 * Forwards the forgot-password reply to an optional HttpCallback. Each CommonBean goes to
 * onSuccess, and any error goes to onFailure with "Unaccepted error:" in front of its message.
 * Completion does nothing, and a null callback turns every event into a no-op.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.json.CommonBean;

import rx.Subscriber;

class ForgetPasswordSubscriber extends Subscriber<CommonBean> {
    final ForgetPasswordService owner;
    final HttpCallback callback;
    ForgetPasswordSubscriber(ForgetPasswordService owner, HttpCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        if(callback != null) {
            callback.onFailure("Unaccepted error:" + e.getMessage());
        }
    }

    @Override
    public void onNext(CommonBean result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
