/*
 * Rx error handler that reports getLocalizedMessage() to the callback. By default this is the same
 * text as getMessage(), unless a subclass overrides it.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.HttpCallback;

import rx.functions.Action1;

final class LocalizedErrorAction implements Action1<Throwable> {
    final HttpCallback callback;

    LocalizedErrorAction(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Throwable error) {
        this.callback.onFailure(error.getLocalizedMessage());
    }
}
