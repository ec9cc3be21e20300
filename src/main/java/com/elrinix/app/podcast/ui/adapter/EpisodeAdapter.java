/*
 * Shows a podcast's episode list in a RecyclerView with an optional trailing load-more row. The
 * ordered EpisodeIdV2 list sets row order, and the map supplies each row's Episode by id; the
 * episode whose id equals playingId gets a highlighted title colour. The footer's text follows
 * hasMore, and tapping it posts a load-more event only while more can be loaded.
 */
package com.elrinix.app.podcast.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.EpisodeIdV2;
import com.elrinix.app.podcast.ui.holder.EpisodeHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    /**
     * These are the adapter's own collections, refilled by setEpisodes; row i binds episodeIds[i]
     * and looks up its Episode in episodesById.
     */
    private List<EpisodeIdV2> episodeIds = new ArrayList<>();
    private Map<String, Episode> episodesById = new HashMap<>();
    private int filterType;
    private int playingColor;
    private int defaultColor;
    private boolean hasMore = true;
    private boolean loadMoreEnabled = true;
    protected String playingId;

    public EpisodeAdapter(Context context) {
        this.context = context;
        playingId = "";
        playingColor = ContextCompat.getColor(this.context, R.color.playing_item_color);
        defaultColor = ContextCompat.getColor(this.context, R.color.default_text_color);
    }

    /**
     * Rebinds every row so that both the old and the new playing titles change colour.
     */
    public void setPlayingId(String playingId) {
        this.playingId = playingId;
        notifyDataSetChanged();
    }

    public void setEpisodes(List<EpisodeIdV2> episodeIds, Map<String, Episode> episodesById, int filterType) {
        this.episodeIds.clear();
        this.episodeIds.addAll(episodeIds);
        this.episodesById.clear();
        this.episodesById.putAll(episodesById);
        this.filterType = filterType;
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * Neither setter notifies the adapter; the footer picks up the change on its next bind.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public int getItemCount() {
        // An empty id list gives 0 rows even with load-more on; otherwise, for example, 10 mapped
        // episodes with load-more on give 11 rows, and the last one is the footer.
        return episodeIds.size() > 0 ? (loadMoreEnabled ? episodesById.size() + 1 : episodesById.size()) : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 is the footer, which is always the final position when load-more is enabled.
        if (loadMoreEnabled && position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            // The id at this position must be a key in the map; a missing entry leaves episode
            // null, and the playingId comparison below then throws.
            Episode episode = episodesById.get(episodeIds.get(position).getId());
            EpisodeIdV2 episodeIdV2 = episodeIds.get(position);
            EpisodeHolder episodeHolder = (EpisodeHolder) holder;
            episodeHolder.bind(episodeIdV2, episode, filterType);
            if (playingId.equals(episode.getId())) {
                episodeHolder.tvTitle.setTextColor(playingColor);
            } else {
                episodeHolder.tvTitle.setTextColor(defaultColor);
            }
        } else {
            ((LoadMoreHolder) holder).setLoading(hasMore);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        if (viewType == 0) {
            v = View.inflate(parent.getContext(), R.layout.podcastinfo_episode_item, null);
            holder = new EpisodeHolder(v);
        } else if (viewType == 1) {
            v = View.inflate(parent.getContext(), R.layout.podcastinfo_episode_loadmore, null);
            holder = new LoadMoreHolder(v);
        }
        return holder;
    }

    /**
     * loading mirrors hasMore and is read by the click listener to decide whether to post.
     */
    static class LoadMoreHolder extends RecyclerView.ViewHolder {
        TextView label;
        boolean loading;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_load_more);
            itemView.setOnClickListener(new LoadMoreClickListener(this));
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
            if (loading) {
                label.setText(R.string.load_more);
            } else {
                label.setText(R.string.no_more);
            }

        }
    }
}
