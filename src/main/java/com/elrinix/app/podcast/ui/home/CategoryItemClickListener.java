/*
 * Turns a tap on a category cell into the channels screen of that category, launched from the
 * category activity.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrinix.app.podcast.model.Category;

/**
 * Opens the channels of the tapped category.
 */
class CategoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final CategoryActivity activity;

    CategoryItemClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's items are Category objects, so the cast holds; position is the tapped
        // cell's index among them.
        Category category = (Category) adapter.getItem(position);
        ChannelsActivity.launch(category.getId(), activity);
    }
}
