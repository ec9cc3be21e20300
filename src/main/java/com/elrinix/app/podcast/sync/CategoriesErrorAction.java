/*
 * Error handler for loadCategories: it passes the throwable's message to the callback's onFailure.
 * Without a callback, the error is dropped.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.HttpCallback;

import rx.functions.Action1;

class CategoriesErrorAction implements Action1<Throwable> {
    final HomeDataRepository repository;
    final HttpCallback callback;

    CategoriesErrorAction(HomeDataRepository repository, HttpCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void call(Throwable e) {
        if (callback != null) {
            callback.onFailure(e.getMessage());
        }
    }
};
