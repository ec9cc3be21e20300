/*
 * Holds its own copy of the episode list, which updateData replaces wholesale before redrawing
 * every row. Each holder listens for taps on its row root and for check changes on its box. A
 * cleared box passes the episode at the holder's adapter position to the remove callback, which
 * may be null. loadPodcastAndPlay creates a PodcastRepository for each call and hands the result
 * to a PodcastInfoCallback. That callback receives this adapter, the episode id, the progress
 * listener and the context.
 */
package com.elrinix.app.podcast.ui.favorite;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.databinding.FavoriteEpisodeBinding;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.sync.PodcastRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Episode rows of the favourites and play history screens. A tap plays the row's episode; the
 * row's check box starts checked, and clearing it removes the episode from the screen's list.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    public interface FavoriteEpisodeClickCallback {
        void onEpisodeClick(Episode episode);
    }

    public interface FavoriteHideProgressListener {
        void hideProgress();
    }

    public interface FavoriteEpisodeRemoveCallback {
        void onEpisodeRemove(Episode episode);
    }

    /**
     * Final and only cleared and refilled, so getData always returns this same list object and
     * callers see each later update.
     */
    private final List<Episode> data = new ArrayList<>();

    private final Context context;
    private final LayoutInflater inflater;
    private final FavoriteEpisodeClickCallback episodeClickCallback;
    private final FavoriteEpisodeRemoveCallback episodeRemoveCallback;

    public FavoriteAdapter(Context context, FavoriteEpisodeClickCallback clickCallback, FavoriteEpisodeRemoveCallback removeCallback) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.episodeClickCallback = clickCallback;
        this.episodeRemoveCallback = removeCallback;
    }

    public FavoriteEpisodeClickCallback getEpisodeClickCallback() {
        return episodeClickCallback;
    }

    public List<Episode> getData() {
        return data;
    }

    /**
     * Copies the items, so later changes to the caller's list do not reach the rows until the next
     * call. An empty list leaves zero rows.
     */
    public void updateData(List<? extends Episode> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Loads the podcast from the server (which stores it and its episodes), then plays the episode
     * with every listed episode as the queue.
     */
    public void loadPodcastAndPlay(String episodeId, String podcastId, String podcastIdTag, FavoriteHideProgressListener listener) {
        // The podcast id tag is passed through unchanged to loadPodcastInfo; playback and hiding
        // the progress happen only inside PodcastInfoCallback when the request finishes.
        new PodcastRepository().loadPodcastInfo(podcastId, podcastIdTag, new PodcastInfoCallback(this, episodeId, listener, context));
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FavoriteEpisodeBinding binding = DataBindingUtil.inflate(inflater, R.layout.favorite_item, parent, false);
        return new FavoriteViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        Episode episode = data.get(position);
        holder.binding.setEpisode(episode);
        // Forces the binding to apply the new episode now, not on the next frame, so a recycled
        // row never shows the previous episode.
        holder.binding.executePendingBindings();
        holder.binding.playedCompletionView.setVisibility(episode.isPlayedCompleted() ? View.VISIBLE : View.GONE);
        // Every bound row starts checked. Because the holder ignores a change to checked,
        // resetting a recycled box that was cleared does not remove anything.
        holder.binding.checkBox.setChecked(true);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        /**
         * Gives listeners that receive only the holder, such as FavoriteItemClickListener, a way
         * back to this adapter.
         */
        final FavoriteAdapter adapter = FavoriteAdapter.this;
        final FavoriteEpisodeBinding binding;

        FavoriteViewHolder(FavoriteEpisodeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new FavoriteItemClickListener(this));
            // Set once when the holder is created, not on each bind, so one listener serves every
            // episode this holder shows.
            binding.checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only clearing the box acts. The episode is looked up by the holder's current adapter
            // position at the moment of the change.
            if (!isChecked && episodeRemoveCallback != null) {
                episodeRemoveCallback.onEpisodeRemove(data.get(getAdapterPosition()));
            }
        }
    }
}
