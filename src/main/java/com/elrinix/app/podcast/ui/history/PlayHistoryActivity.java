/*
 * Sets up the history screen: it binds HistoryVM to the layout and gives FavoriteAdapter the model
 * as its remove callback. Helper observers watch the list, loading and toast values and reach the
 * binding and adapter through the static getters; then the load starts.
 */
package com.elrinix.app.podcast.ui.history;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.base.CommonBaseActivity;
import com.elrinix.app.podcast.databinding.HistoryBinding;
import com.elrinix.app.podcast.ui.favorite.FavoriteAdapter;

/**
 * Played episodes, newest first. A tap replays the episode; clearing a row's check box marks it
 * unplayed, which takes it off the history.
 */
public class PlayHistoryActivity extends CommonBaseActivity {

    private HistoryBinding binding;
    private HistoryVM viewModel;
    private FavoriteAdapter adapter;

    static HistoryBinding getBinding(PlayHistoryActivity activity) {
        return activity.binding;
    }

    static FavoriteAdapter getAdapter(PlayHistoryActivity activity) {
        return activity.adapter;
    }

    /**
     * Hides the list and shows the empty hint.
     */
    static void showEmptyView(PlayHistoryActivity activity) {
        // Nothing in this class turns the list back on.
        activity.binding.historyList.setVisibility(View.GONE);
        activity.binding.emptyHint.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_play_history);
        viewModel = ViewModelProviders.of(this).get(HistoryVM.class);
        binding.setViewModel(viewModel);

        binding.titleBar.setDisplay(5);
        binding.titleBar.init(R.drawable.back_btn_bg, 0, R.string.play_history);
        binding.titleBar.setListener(new PlayHistoryTitleBarListener(this));

        // The model doubles as the adapter's remove callback, so clearing a row's check box
        // reaches HistoryVM.onEpisodeRemove.
        adapter = new FavoriteAdapter(this, new PlayHistoryEpisodeClickListener(this), viewModel);
        binding.historyList.setLayoutManager(new LinearLayoutManager(this));
        binding.historyList.setAdapter(adapter);

        // Observers are registered before loadHistory; because they are tied to this activity,
        // they stop receiving values once it is destroyed.
        viewModel.getHistoryList().observe(this, new PlayHistoryDataObserver(this));
        viewModel.getLoading().observe(this, new PlayHistoryProgressObserver(this));
        viewModel.getToast().observe(this, new PlayHistoryToastObserver(this));
        // Runs on every onCreate, so a rotation reloads the history even though the model survives
        // it.
        viewModel.loadHistory();
    }
}
