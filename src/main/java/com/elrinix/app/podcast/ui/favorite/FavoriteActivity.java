/*
 * Inflates the layout through data binding and gets a FavoriteVM scoped to this activity. It then
 * builds a FavoriteAdapter whose remove callback is that view model, so clearing a row's check box
 * goes straight to FavoriteVM.onEpisodeRemove. Three observers follow the view model's episode
 * list, loading flag and toast text, and loadFavorites starts the first read. The static accessors
 * give other classes of this package the binding and adapter.
 */
package com.elrinix.app.podcast.ui.favorite;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.base.CommonBaseActivity;
import com.elrinix.app.podcast.databinding.FavoriteBinding;

/**
 * Liked episodes. A tap plays the episode with the whole list as the queue; clearing a row's
 * check box unlikes it.
 */
public class FavoriteActivity extends CommonBaseActivity {

    private FavoriteBinding binding;
    private FavoriteVM viewModel;
    private FavoriteAdapter adapter;

    static FavoriteBinding getBinding(FavoriteActivity activity) {
        return activity.binding;
    }

    static FavoriteAdapter getAdapter(FavoriteActivity activity) {
        return activity.adapter;
    }

    /**
     * Hides the list and shows the empty hint.
     */
    static void handleEmptyList(FavoriteActivity activity) {
        activity.binding.favoriteList.setVisibility(View.GONE);
        activity.binding.emptyHint.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorite);
        // ViewModelProviders keeps the same FavoriteVM while this activity is recreated after a
        // configuration change, so loaded state survives rotation.
        viewModel = ViewModelProviders.of(this).get(FavoriteVM.class);
        binding.setFavoriteViewModel(viewModel);

        binding.titleBar.setDisplay(5);
        binding.titleBar.init(R.drawable.back_btn_bg, 0, R.string.favorites);
        binding.titleBar.setListener(new FavoriteTitleBarListener(this));

        // The view model doubles as the remove callback, so unliking needs no extra wiring in this
        // activity.
        adapter = new FavoriteAdapter(this, new FavoriteEpisodeClickHandler(this), viewModel);
        binding.favoriteList.setLayoutManager(new LinearLayoutManager(this));
        binding.favoriteList.setAdapter(adapter);

        // The activity is the lifecycle owner, so values only reach the observers while it is
        // started, and the observers are removed when it is destroyed.
        viewModel.getFavoriteEpisodes().observe(this, new FavoriteListObserver(this));
        viewModel.getLoading().observe(this, new FavoriteProgressVisibilityObserver(this));
        viewModel.getToast().observe(this, new FavoriteToastObserver(this));
        // Runs after every observer is registered, so the loading flag and the list it posts
        // already have listeners.
        viewModel.loadFavorites();
    }
}
