/*
 * Shows followed podcasts as grid cells. Unlike FavoriteAdapter, updateData keeps the caller's
 * list itself rather than a copy, so getData returns that same object. Each holder attaches
 * ItemClickListener to its cell root and FollowButtonClickListener to its follow button once, when
 * created. Both listeners receive the holder, whose adapter field gives them this adapter's
 * getItemListener and getData.
 */
package com.elrinix.app.podcast.ui.following;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.databinding.HomePagePodcastBinding;
import com.elrinix.app.podcast.model.HomePageItem;

import java.util.ArrayList;

/**
 * Grid cells of the followed podcasts: a tap opens the podcast, the button follows or unfollows.
 */
public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.FollowingItemHolder> {

    /**
     * Both callbacks take an int index instead of the item, so the receiver looks the item up in
     * the list itself.
     */
    public interface ItemActionListener {
        void onItemClick(int index);

        void onFollowClick(int index);
    }

    /**
     * Not final because updateData replaces the reference instead of copying items into it.
     */
    private ArrayList<HomePageItem> data = new ArrayList<>();

    private final LayoutInflater inflater;
    private final ItemActionListener itemListener;

    public FollowingAdapter(Context context, ItemActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.itemListener = listener;
    }

    public ItemActionListener getItemListener() {
        return itemListener;
    }

    public ArrayList<HomePageItem> getData() {
        return data;
    }

    public void updateData(ArrayList<HomePageItem> list) {
        // The caller's list is kept by reference, so editing it later changes what the next bind
        // shows.
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public FollowingItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomePagePodcastBinding binding = DataBindingUtil.inflate(inflater, R.layout.following_podcast_item, parent, false);
        return new FollowingItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(FollowingItemHolder holder, int position) {
        holder.binding.setItem(data.get(position));
        // Applies the new item at once so a recycled cell does not show the previous podcast for a
        // frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class FollowingItemHolder extends RecyclerView.ViewHolder {
        final FollowingAdapter adapter = FollowingAdapter.this;
        final HomePagePodcastBinding binding;

        FollowingItemHolder(HomePagePodcastBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new ItemClickListener(this));
            binding.followButton.setOnClickListener(new FollowButtonClickListener(this));
        }
    }
}
