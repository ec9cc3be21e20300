package com.elrinix.app.podcast.ui.newhome;

import android.view.View;

/**
 * Publishes the id of the clicked drawer view to the view model's menu id.
 */
final class MenuClickListener implements View.OnClickListener {

    final HomePageVM viewModel;

    MenuClickListener(HomePageVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        // The view id is the menu id. setValue fires on every click, so tapping the same item
        // twice is seen twice.
        viewModel.getMenuId().setValue(view.getId());
    }

}
