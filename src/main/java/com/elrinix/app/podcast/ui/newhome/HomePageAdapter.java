/*
 * Drives the home grid from a flat list of HomePageItem rows whose getType picks the layout: type
 * 0 inflates the category header, any other type the podcast tile. onCreateViewHolder inflates a
 * data binding per view type, and onBindViewHolder pushes the item or its category into that
 * binding. Podcast tiles forward their taps to the ItemActionListener passed in at construction,
 * which holders reach through their adapter field.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.databinding.CategoryHeaderBinding;
import com.elrinix.app.podcast.databinding.HomePagePodcastItemBinding;
import com.elrinix.app.podcast.model.HomePageItem;

import java.util.ArrayList;

/**
 * Home grid rows: a category header for type 0 items and a podcast tile with a follow button for
 * the others. The view model's redraw signal notifies it after new items are set.
 */
public final class HomePageAdapter extends RecyclerView.Adapter<HomePageAdapter.HomeItemViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before setItems is called.
     */
    private ArrayList<HomePageItem> items = new ArrayList<>();

    private final ItemActionListener itemActionListener;

    HomePageAdapter(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setItems(ArrayList<HomePageItem> items) {
        // Keeps the caller's list itself rather than a copy, and does not notify, so nothing is
        // redrawn until notifyDataSetChanged or similar is called.
        this.items = items;
    }

    public ItemActionListener getItemActionListener() {
        return itemActionListener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HomeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only 0 maps to the header layout; every other type value, such as 1 or 2, gets the
        // podcast tile.
        int layout = viewType == 0 ? R.layout.home_page_category_item : R.layout.home_page_podcast_item;
        return new HomeItemViewHolder(this, DataBindingUtil.inflate(inflater, layout, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeItemViewHolder holder, int position) {
        HomePageItem item = items.get(position);
        // Dispatches on the binding class rather than the view type; the cast in the else branch
        // relies on every non-header holder holding a HomePagePodcastItemBinding.
        if (holder.binding instanceof CategoryHeaderBinding) {
            ((CategoryHeaderBinding) holder.binding).setCategory(item.getCategory());
        } else {
            ((HomePagePodcastItemBinding) holder.binding).setHomePageItem(item);
        }
        // Applies the new values now instead of on the next frame, so a recycled row never shows
        // its previous item while it is measured.
        holder.binding.executePendingBindings();
    }

    public interface ItemActionListener {
        void onItemOpenClick(int position);

        void onFollowClick(int position);
    }

    /**
     * A podcast tile opens its podcast when tapped, and its follow button follows or unfollows.
     */
    public static final class HomeItemViewHolder extends RecyclerView.ViewHolder {

        final HomePageAdapter adapter;

        final ViewDataBinding binding;

        HomeItemViewHolder(HomePageAdapter adapter, ViewDataBinding binding) {
            super(binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;
            // Listeners are attached once per holder, not per bind, and get the holder rather than
            // a fixed position because one holder is rebound to many rows; header rows get no
            // click handling.
            if (binding instanceof HomePagePodcastItemBinding) {
                binding.getRoot().setOnClickListener(new ItemOpenClickListener(this));
                ((HomePagePodcastItemBinding) binding).followButton.setOnClickListener(new ItemFollowClickListener(this));
            }
        }
    }
}
