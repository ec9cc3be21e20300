package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.HttpCallback;

import rx.functions.Action1;

/**
 * Same handling as CategoriesErrorAction, used for the company category request.
 */
class CompanyCategoriesErrorAction implements Action1<Throwable> {
    final HomeDataRepository repository;
    final HttpCallback callback;

    CompanyCategoriesErrorAction(HomeDataRepository repository, HttpCallback callback) {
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
