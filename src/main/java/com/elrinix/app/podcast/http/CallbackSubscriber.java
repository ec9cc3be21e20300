package com.elrinix.app.podcast.http;

import android.content.Context;

import rx.Subscriber;

/**
 * Hands a request's reply to an HttpCallback; a null callback drops it. The callback's onCompleted
 * runs after success and after failure. The context is not needed here.
 */
public class CallbackSubscriber<T> extends Subscriber<T> {
    private final HttpCallback<T> callback;

    public CallbackSubscriber(HttpCallback<T> callback, Context context) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        if (callback != null) {
            callback.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            // e.getMessage() can be null for an exception without a message, so onFailure must
            // accept null.
            callback.onFailure(e.getMessage());
            // RxJava calls onError instead of onCompleted, so this keeps onCompleted running once
            // after a failure too.
            callback.onCompleted();
        }
    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }
}
