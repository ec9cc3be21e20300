package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.json.CategoryResult;

/**
 * A non-null error in the result is sent as a failure, even when the request itself succeeded.
 */
class CategoryResultAction implements rx.functions.Action1<CategoryResult> {
    final HomeDataRepository outer;
    final HttpCallback callback;

    CategoryResultAction(HomeDataRepository outer, HttpCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void call(CategoryResult cr) {
        if (callback != null) {
            if (cr.getError() == null) {
                callback.onSuccess(cr.getCategories());
            } else {
                callback.onFailure(cr.getError());
            }
        }
    }
};
