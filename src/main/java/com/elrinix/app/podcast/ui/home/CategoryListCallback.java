package com.elrinix.app.podcast.ui.home;

import android.content.Context;
import android.view.View;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.Category;
import com.elrinix.app.podcast.utils.AppUtil;

import java.util.List;

/**
 * Categories read from the database: shows them, then checks whether the server copy is due.
 */
class CategoryListCallback extends HttpCallback<List<Category>> {
    final CategoryActivity activity;

    CategoryListCallback(CategoryActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Category> categories) {
        // The database copy is shown first, so the grid appears before the server check.
        showCategories(categories);
        // Runs only on success, so a failed read skips the update check.
        activity.checkCategoryUpdate();
    }

    @Override
    public void onFailure(String error) {
        // The progress bar is hidden on both paths.
        activity.pbLoading.hide();
        AppUtil.showToast(error, activity);
    }

    /**
     * A null or empty list shows the empty hint in place of the grid.
     */
    final void showCategories(List<Category> categories) {
        activity.pbLoading.hide();
        // A null list and an empty list both show the empty hint.
        if (categories != null && categories.size() > 0) {
            activity.rvCate.setVisibility(View.VISIBLE);
            activity.tvEmptyHint.setVisibility(View.GONE);
            // setNewData replaces the adapter's whole list.
            activity.adapter.setNewData(categories);
        } else {
            activity.rvCate.setVisibility(View.GONE);
            activity.tvEmptyHint.setVisibility(View.VISIBLE);
        }
    }
}
