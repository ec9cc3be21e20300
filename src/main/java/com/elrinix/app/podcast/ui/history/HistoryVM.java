/*
 * Reads and removes play history through EpisodeRepository in one-item Rx chains. Function objects
 * do the database work on RxSchedulers' schedulers, and action objects post the results into the
 * loading, list and toast LiveData. As the adapter's remove callback, the model drops a row from
 * the shown list before the database change.
 */
package com.elrinix.app.podcast.ui.history;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.sync.EpisodeRepository;
import com.elrinix.app.podcast.ui.favorite.FavoriteAdapter;
import com.elrinix.app.podcast.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Played episodes from the local database, newest play first, with the loading flag and toast
 * messages of the play history screen.
 */
public class HistoryVM extends ViewModel implements FavoriteAdapter.FavoriteEpisodeRemoveCallback {

    private EpisodeRepository repository = new EpisodeRepository();

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<List<? extends Episode>> historyList = new MutableLiveData<>();
    private final MutableLiveData<String> toast = new MutableLiveData<>();

    static EpisodeRepository getRepository(HistoryVM vm) {
        return vm.repository;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<List<? extends Episode>> getHistoryList() {
        return historyList;
    }

    public MutableLiveData<String> getToast() {
        return toast;
    }

    public void loadHistory() {
        // Raised on the main thread, as setValue requires, before the load chain starts.
        loading.setValue(true);
        Observable.just("")
                .map(new HistoryLoadFunc(this))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HistoryResultAction(this), new HistoryErrorAction(this));
    }

    public void removeFromHistory(String episodeId) {
        loading.setValue(true);
        Observable.just(episodeId)
                .map(new HistoryDeleteAction(this, episodeId))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HistoryHideLoadingAction(this), new HistoryErrorHandler(this));
    }

    /**
     * The row's check box was cleared: the episode leaves the list at once and is marked unplayed.
     */
    @Override
    public void onEpisodeRemove(Episode episode) {
        // Copies the current list so the LiveData gets a new object and the shown list is never
        // changed in place. This needs a loaded list: getValue is null before the first result,
        // and the copy constructor then throws.
        List<Episode> list = new ArrayList<>(historyList.getValue());
        list.remove(episode);
        historyList.setValue(list);
        removeFromHistory(episode.getId());
    }
}
