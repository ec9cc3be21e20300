/*
 * Success handler for loadCategories: it hands the categories read from the database to the
 * callback on the main thread. It drops them when the callback is null.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.Category;

import java.util.List;

import rx.functions.Action1;

class CategoriesSuccessAction implements Action1<List<Category>> {
    final HomeDataRepository repository;
    final HttpCallback callback;
    CategoriesSuccessAction(HomeDataRepository repository, HttpCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void call(List<Category> list) {
        if (callback != null) {
            callback.onSuccess(list);
        }
    }
};
