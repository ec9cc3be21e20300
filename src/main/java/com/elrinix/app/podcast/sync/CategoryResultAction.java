/*
 * Delivers a company category response to the callback on the main thread. A null error means
 * success with the categories, and any error string goes to onFailure. By then
 * CategoryResultSaveAction has already run on the same result.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.json.CategoryResult;

import rx.functions.Action1;

class CategoryResultAction implements Action1<CategoryResult> {
    final HomeDataRepository repository;
    final HttpCallback callback;

    CategoryResultAction(HomeDataRepository repository, HttpCallback callback) {
        this.repository = repository;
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
