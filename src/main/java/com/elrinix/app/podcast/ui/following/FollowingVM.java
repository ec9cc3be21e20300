/*
 * Loads the followed podcasts and flips a podcast's follow state, each through a one-item Rx
 * chain. A function object does the chain's work on the schedulers RxSchedulers applies, and
 * action objects post the results into the data, loading and toast LiveData fields. The screen
 * observes those fields, and the helper classes reach the repository through getRepository.
 */
package com.elrinix.app.podcast.ui.following;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.elrinix.app.podcast.model.HomePageItem;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.sync.PodcastRepository;
import com.elrinix.app.podcast.utils.RxSchedulers;

import java.util.ArrayList;

import rx.Observable;

/**
 * Followed podcasts from the local database as grid items, with the loading flag and toast
 * messages of the following screen.
 */
public class FollowingVM extends ViewModel {

    /**
     * Shared with the load and follow functions through getRepository.
     */
    private PodcastRepository repository = new PodcastRepository();

    private final MutableLiveData<ArrayList<HomePageItem>> data = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<String> toast = new MutableLiveData<>();

    static PodcastRepository getRepository(FollowingVM vm) {
        return vm.repository;
    }

    public MutableLiveData<ArrayList<HomePageItem>> getData() {
        return data;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<String> getToast() {
        return toast;
    }

    public void loadFollowing() {
        // setValue must run on the main thread, so loadFollowing is called from it; the flag goes
        // up before the chain starts.
        loading.setValue(true);
        Observable.just("")
                .map(new LoadPodcastsFunc(this))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new PodcastsLoadedAction(this), new LoadPodcastsErrorAction(this));
    }

    /**
     * Flips is_follow first: the repository stores the podcast and calls follow or unfollow by
     * that value.
     */
    public void toggleFollow(Podcast podcast) {
        // Example: 1 becomes 0, while 0 or any other value becomes 1, so FollowPodcastFunc already
        // sees the new state.
        podcast.setIs_follow(podcast.getIs_follow() == 1 ? 0 : 1);
        Observable.just("")
                .map(new FollowPodcastFunc(this, podcast))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(FollowSuccessAction.SUCCESS, FollowErrorAction.FAILURE);
    }
}
