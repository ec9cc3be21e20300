/*
 * Loads liked episodes and unlikes them through a LikedEpisodeRepository, exposing the list, a
 * loading flag and toast text as LiveData for the screen. loadFavorites and unlike first set
 * loading to true on the calling thread, then run the repository work inside the map of a one-item
 * Observable. Threads come from RxSchedulers.applySchedulers, and the subscriber actions, given
 * this view model, publish results or clear the flag. onEpisodeRemove changes the visible list
 * before unliking, so the row disappears without waiting for the database.
 */
package com.elrinix.app.podcast.ui.favorite;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.elrinix.app.podcast.data.LikedEpisodeRepository;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.sync.EpisodeRepository;
import com.elrinix.app.podcast.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Liked episodes read from the local database, with the loading flag and toast messages of the
 * favourites screen.
 */
public class FavoriteVM extends ViewModel implements FavoriteAdapter.FavoriteEpisodeRemoveCallback {

    /**
     * The function classes reach this repository through getRepository, since they receive only
     * the view model.
     */
    private LikedEpisodeRepository repository = new EpisodeRepository();

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * The wildcard type lets a list of any Episode subtype be posted, which is why onEpisodeRemove
     * copies it into a List of Episode before editing.
     */
    private final MutableLiveData<List<? extends Episode>> favoriteEpisodes = new MutableLiveData<>();
    private final MutableLiveData<String> toast = new MutableLiveData<>();

    static LikedEpisodeRepository getRepository(FavoriteVM vm) {
        return vm.repository;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<List<? extends Episode>> getFavoriteEpisodes() {
        return favoriteEpisodes;
    }

    public MutableLiveData<String> getToast() {
        return toast;
    }

    public void loadFavorites() {
        // LiveData.setValue must be called on the main thread. Setting the flag here shows the
        // progress before any background work starts.
        loading.setValue(true);
        // The single emitted item only makes the map run once; the loading itself happens in
        // FetchFavoritesFunc.
        Observable.just("")
                .map(new FetchFavoritesFunc(this))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ShowFavoritesAction(this), new HideLoadingOnError(this));
    }

    public void unlike(String episodeId) {
        loading.setValue(true);
        // The id is both the emitted item and a constructor argument of UnlikeEpisodeFunc.
        Observable.just(episodeId)
                .map(new UnlikeEpisodeFunc(this, episodeId))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HideLoadingOnSuccess(this), new HideLoadingOnFailure(this));
    }

    /**
     * The row's check box was cleared: the episode leaves the list at once and is unliked.
     */
    @Override
    public void onEpisodeRemove(Episode episode) {
        // Copies the current value so the list observers already hold is not changed, and the new
        // list is posted as a fresh object.
        List<Episode> list = new ArrayList<>(favoriteEpisodes.getValue());
        // Removes the first element equal to the episode. If none matches, the list is posted
        // unchanged and the unlike still runs.
        list.remove(episode);
        favoriteEpisodes.setValue(list);
        unlike(episode.getId());
    }
}
