/*
 * Handles taps on the episode list's load-more row by posting a LoadMoreEvent on the default
 * EventBus, but only while the row's loading flag is set.
 */
package com.elrinix.app.podcast.ui.adapter;

import android.view.View;

import com.elrinix.app.podcast.event.LoadMoreEvent;

import org.greenrobot.eventbus.EventBus;

class LoadMoreClickListener implements View.OnClickListener {
    final EpisodeAdapter.LoadMoreHolder holder;

    LoadMoreClickListener(EpisodeAdapter.LoadMoreHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // When hasMore was false, the row shows the no-more text and taps are ignored.
        if (holder.loading) {
            EventBus.getDefault().post(new LoadMoreEvent());
        }
    }
}
