/*
 * Row click handler that opens PodcastActivity with the id and id tag of the holder's podcast. It
 * reads holder.podcast at click time, so a recycled row opens the podcast it was last bound to.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

class ChannelItemClickListener implements View.OnClickListener {

        final ChannelsAdapter.ChannelViewHolder holder;
        final ChannelsAdapter adapter;

        ChannelItemClickListener( ChannelsAdapter.ChannelViewHolder holder, ChannelsAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {
            PodcastActivity.start(adapter.context, holder.podcast.getId(), holder.podcast.getId_tag());
        }
    }
