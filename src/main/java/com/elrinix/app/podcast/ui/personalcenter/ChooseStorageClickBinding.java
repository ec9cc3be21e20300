/*
 * Routes clicks on one view to SelectStorageActivity.onChoose; the debouncing base class drops
 * rapid repeat clicks before doClick runs.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseStorageClickBinding extends DebouncingOnClickListener {
    final SelectStorageActivity activity;
    final SelectStorageActivity_ViewBinding binding;

    ChooseStorageClickBinding(SelectStorageActivity_ViewBinding viewBinding, SelectStorageActivity selectStoragePage) {
        this.binding = viewBinding;
        this.activity = selectStoragePage;
    }

    @Override
    public void doClick(View view) {
        this.activity.onChoose(view);
    }
}
