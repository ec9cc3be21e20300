package com.elrinix.app.podcast.http;

import android.content.Context;

/**
 * Receives the result of one server request: onSuccess with the reply or onFailure with a message,
 * then onCompleted after either.
 */
public abstract class HttpCallback<T> {

    public Context context;

    public HttpCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(String error);

    /**
     * Empty by default; override it only when something must run after both outcomes.
     */
    public void onCompleted() {
    }
}
