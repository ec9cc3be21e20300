package com.elrinix.app.podcast.http;

import android.content.Context;

import rx.Subscriber;

/**
 * Hands a request's reply to a ProgressCallback: each item to onNext, an error's message to
 * onFailure. The context is not needed here.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {

    public interface ProgressCallback<T> {
        void onNext(T t);

        void onFailure(String msg);
    }

    private final ProgressCallback<T> callback;

    /**
     * callback must not be null, because every event below calls it without a check.
     */
    public ProgressSubscriber(ProgressCallback<T> callback, Context context) {
        this.callback = callback;
    }

    /**
     * Completion is not forwarded; the callback learns only of items and errors.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(e.getMessage());
    }

    @Override
    public void onNext(T t) {
        callback.onNext(t);
    }
}
