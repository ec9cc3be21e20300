package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.HttpCallback;

/**
 * Same handling as CategoriesErrorAction, used for the company category request.
 */
class CompanyCategoriesErrorAction implements rx.functions.Action1<Throwable> {
    final HomeDataRepository outer;
    final HttpCallback callback;

    CompanyCategoriesErrorAction(HomeDataRepository outer, HttpCallback callback) {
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
