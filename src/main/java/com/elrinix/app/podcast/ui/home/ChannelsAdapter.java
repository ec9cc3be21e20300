/*
 * Shows podcasts in a RecyclerView through data-bound rows, each with a badge for that podcast's
 * new-episode count. The adapter keeps its own copies of the podcast list and of the count map
 * keyed by podcast id. updatePodcasts and updateNewEpisodeCounts replace those copies and redraw
 * the whole list, and each bind reads both. Row clicks go through ChannelItemClickListener.
 */
package com.elrinix.app.podcast.ui.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.databinding.ChannelsItemBinding;
import com.elrinix.app.podcast.model.Podcast;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter for channels, with a per-podcast new-episode count badge.
 */
public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder> {
    /**
     * The caller's list is copied in by updatePodcasts, not kept, so later changes to it do not
     * reach the adapter.
     */
    private List<Podcast> podcasts = new ArrayList<>();
    private Map<String, Integer> newEpisodeCounts = new HashMap<>();

    /**
     * Package-visible so ChannelItemClickListener can start activities with it.
     */
    Context context;
    private LayoutInflater inflater;

    public ChannelsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        holder.bind(podcasts.get(position));
    }

    public void updatePodcasts(List<Podcast> list) {
        // A null or empty list is ignored and the previous rows stay, so this method cannot clear
        // the list.
        if (list != null && list.size() > 0) {
            podcasts.clear();
            podcasts.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Redraws even when counts is null, keeping the previous counts.
     */
    public void updateNewEpisodeCounts(Map<String, Integer> counts) {
        if (counts != null) {
            this.newEpisodeCounts.clear();
            this.newEpisodeCounts.putAll(counts);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return podcasts.size();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ChannelsItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.channels_item_layout, parent, false);
        return new ChannelViewHolder(binding);
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        ChannelsItemBinding binding;
        Podcast podcast;

        public ChannelViewHolder(ChannelsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new ChannelItemClickListener(this, ChannelsAdapter.this));
        }

        public void bind(Podcast podcast) {
            this.podcast = podcast;
            binding.setPodcast(podcast);

            // Counts are looked up by podcast id. For example, with counts {"p1": 3}, p1 shows a
            // visible badge of 3, while any other podcast gets a hidden badge set to 0. A count of
            // 0 also hides the badge.
            Integer count = newEpisodeCounts.get(podcast.getId());
            Logger.i("in adapter viewholder: downloaded count = %d", count);
            binding.playCountText.setVisibility(count != null && count.intValue() > 0 ? View.VISIBLE : View.GONE);
            binding.setPlayCount(count != null ? count : 0);
        }

    }
}
