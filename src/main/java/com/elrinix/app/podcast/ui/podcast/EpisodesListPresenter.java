/*
 * Drives an episode list screen: it binds the list and filter group from a root view, gives the
 * list a vertical layout and an EpisodeAdapter, and pushes episode data and visibility changes
 * into them. showEpisodes is the main entry; it hands the ids and the id-to-episode map to the
 * adapter, then makes either the list or the filter group visible, with the other set invisible.
 */
package com.elrinix.app.podcast.ui.podcast;

import android.content.Context;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.EpisodeIdV2;
import com.elrinix.app.podcast.ui.adapter.EpisodeAdapter;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Map;

public class EpisodesListPresenter {
    @BindView(R.id.rv_episodes)
    RecyclerView mRecyclerView;
    @BindView(R.id.group_filters)
    Group mGroupFilters;

    private EpisodeAdapter adapter;

    private View rootView;

    public EpisodesListPresenter(Context context, View rootView) {
        this.rootView = rootView;
        // Binding must come before the layout manager and adapter are set, because mRecyclerView
        // is null until ButterKnife fills it.
        ButterKnife.bind(this, rootView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new EpisodeAdapter(context);
        mRecyclerView.setAdapter(adapter);
    }

    public void refreshList() {
        // Redraws every row from the adapter's current data without replacing that data.
        adapter.notifyDataSetChanged();
    }

    /**
     * The row of the episode with this id is marked as playing.
     */
    public void setPlayingId(String episodeId) {
        adapter.setPlayingId(episodeId);
    }

    public void showEpisodes(List<EpisodeIdV2> eids, Map<String, Episode> emap, boolean hasMore, int filterType) {
        // A null id list leaves the adapter's data, has-more flag and load-more setting unchanged;
        // only the visibility below is updated.
        if (eids != null) {
            adapter.setEpisodes(eids, emap, filterType);
            adapter.setHasMore(hasMore);
            // Load more is enabled only for filter 0, all episodes.
            adapter.setLoadMoreEnabled(filterType == 0);
            Logger.i("adapter update: list size = %d, map size = %d, hasMore = %b",
                    eids.size(), emap.size(), hasMore);
        }
        // Example: filter 0 with an empty list still shows the list; filter 1 with an empty list
        // hides it and shows the filters.
        if ((eids != null && eids.size() > 0) || filterType == 0) {
            setListVisible(true);
        } else {
            setListVisible(false);
        }
    }

    public void setListVisible(boolean visible) {
        mRecyclerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mGroupFilters.setVisibility(visible? View.INVISIBLE: View.VISIBLE);
    }
}
