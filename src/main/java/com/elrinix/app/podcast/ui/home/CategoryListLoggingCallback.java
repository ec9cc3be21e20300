package com.elrinix.app.podcast.ui.home;

import android.content.Context;

import com.elrinix.app.podcast.model.Category;

import java.util.List;

import com.orhanobut.logger.Logger;

/**
 * Categories fetched from the server: logs and shows them, without checking for an update again.
 */
class CategoryListLoggingCallback extends CategoryListCallback {

    CategoryListLoggingCallback(CategoryActivity activity, Context context) {
        super(activity, context);
    }

    @Override
    public void onSuccess(List<Category> categories) {
        Logger.i("categories from server = %s", categories);
        // Not calling checkCategoryUpdate here keeps a server result from starting another check.
        // Failures are handled as in the parent.
        showCategories(categories);
    }
}
