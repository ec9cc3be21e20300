package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.HttpCallback;

import h.c.b_2;

/**
 * Reports a failed stream to the callback using the throwable's plain message, which may be null.
 */
final class ErrorMessageAction implements b_2<Throwable> {
    final HttpCallback callback;

    ErrorMessageAction(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Throwable error) {
        this.callback.onFailure(error.getMessage());
    }
}
