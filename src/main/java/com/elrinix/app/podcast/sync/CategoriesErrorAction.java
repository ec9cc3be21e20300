package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.HttpCallback;

/**
 * Reports only the throwable's message, which can be null, to the callback.
 */
class CategoriesErrorAction implements rx.functions.Action1<Throwable> {
    final HomeDataRepository outer;
    final HttpCallback callback;

    CategoriesErrorAction(HomeDataRepository outer, HttpCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void call(Throwable e) {
        if (callback != null) {
            callback.onFailure(e.getMessage());
        }
    }
};
