package com.elrinix.app.podcast.ui.newhome;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import com.elrinix.app.podcast.model.HomePageItem;
import com.elrinix.app.podcast.model.HomePageResult;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.sync.HomeDataRepository;
import com.elrinix.app.podcast.sync.PodcastRepository;
import com.elrinix.app.podcast.utils.RxSchedulers;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * State of the home page: the loading flag, error messages, the flat list of category headers and
 * podcast tiles, the chosen drawer menu id and a redraw signal for the grid.
 */
public final class HomePageVM extends AndroidViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private final MutableLiveData<String> error = new MutableLiveData<>();

    private final MutableLiveData<ArrayList<HomePageItem>> homeItems = new MutableLiveData<>();

    private final MutableLiveData<HomePageResult> homeResult = new MutableLiveData<>();

    private final MutableLiveData<Integer> menuId = new MutableLiveData<>();

    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>();

    private final HomeDataRepository homeDataRepository = new HomeDataRepository();

    private final PodcastRepository podcastRepository = new PodcastRepository();

    /**
     * Holds every load and follow subscription so onCleared can end them together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    // Every drawer view shares this listener; DrawerMenuObserver tells them apart by id.
    private final View.OnClickListener clickListener = new MenuClickListener(this);

    public HomePageVM(@NotNull Application application) {
        super(application);
    }

    /**
     * Static accessors let the fetch and follow classes of this package reach the private fields.
     */
    public static MutableLiveData<HomePageResult> getHomeResult(HomePageVM vm) {
        return vm.homeResult;
    }

    public static HomeDataRepository getHomeDataRepository(HomePageVM vm) {
        return vm.homeDataRepository;
    }

    public static PodcastRepository getPodcastRepository(HomePageVM vm) {
        return vm.podcastRepository;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<String> getError() {
        return error;
    }

    public MutableLiveData<ArrayList<HomePageItem>> getHomeItems() {
        return homeItems;
    }

    public MutableLiveData<Integer> getMenuId() {
        return menuId;
    }

    public MutableLiveData<Boolean> getRefresh() {
        return refresh;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Loads the home page off the main thread; the repository answers from its cache while that is
     * fresh.
     */
    public void loadHomePage() {
        // setValue must run on the main thread, so loadHomePage may only be called from there.
        loading.setValue(true);
        subscriptions.add(Observable.just("")
                .map(new HomePageFetchFunc(this))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HomePageResultAction(this), new HomePageErrorAction(this)));
    }

    /**
     * Flips the follow state first, since the repository reads the new state from is_follow, then
     * saves it and tells the server off the main thread.
     */
    public void followPodcast(Podcast podcast) {
        // 0 becomes 1 (follow), and any other value becomes 0 (unfollow).
        podcast.setIs_follow(podcast.getIs_follow() == 0 ? 1 : 0);
        subscriptions.add(Observable.just("")
                .map(new FollowPodcastFunc(this, podcast))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(FollowSuccessAction.INSTANCE, FollowErrorAction.INSTANCE));
    }

    /**
     * Asks the grid to redraw after the adapter got new items.
     */
    public void onDataChanged() {
        // The value is always true; LiveData notifies observers on every setValue, even when the
        // value does not change.
        refresh.setValue(true);
    }

    @Override
    protected void onCleared() {
        // After unsubscribe the CompositeSubscription unsubscribes anything added later at once,
        // so no load outlives the view model.
        subscriptions.unsubscribe();
        super.onCleared();
    }
}
