/*
 * Redraws every row of the home page list each time the observed Boolean LiveData emits; the
 * emitted value, including null, is ignored and only its arrival matters.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.arch.lifecycle.Observer;
import android.support.v7.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

final class AdapterRefreshObserver implements Observer<Boolean> {

    final HomePageActivity activity;

    AdapterRefreshObserver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Boolean it) {
        RecyclerView.Adapter adapter = HomePageActivity.getAdapter(activity);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
