/*
 * Shows one podcast's page, with a header holding the logo over a blurred copy of it and a
 * filterable episode list that loads in pages. onCreate reads the podcast id and tag, restores the
 * saved filter and order, builds the list presenter and calls loadData. loadData either fetches
 * fresh podcast info or reads the cache. Episode order comes from allEpisodeIds, while loaded
 * Episode objects live in allEpisodesMap, whose size doubles as the next paging offset; downloaded
 * and unplayed episodes have their own list and map pairs. EventBus events, received between
 * onStart and onStop, change this state and redraw through the presenter, and the helper listener
 * classes write the activity's package-private fields directly.
 */
package com.elrinix.app.podcast.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.base.CommonBaseActivity;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.event.DownloadingEvent;
import com.elrinix.app.podcast.event.EpisodeEvent;
import com.elrinix.app.podcast.event.EpisodeViewEvent;
import com.elrinix.app.podcast.event.EnterPlayerEvent;
import com.elrinix.app.podcast.event.PlayerStateEvent;
import com.elrinix.app.podcast.event.LoadMoreEvent;
import com.elrinix.app.podcast.event.DownloadDeletedEvent;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.EpisodeIdV2;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.player.AudioPlayerService;
import com.elrinix.app.podcast.player.PlayerLauncher;
import com.elrinix.app.podcast.sync.EpisodeRepository;
import com.elrinix.app.podcast.sync.PodcastRepository;
import com.elrinix.app.podcast.ui.customized.EpisodeItemDialog;
import com.elrinix.app.podcast.ui.customized.PodcastInfoDialog;
import com.elrinix.app.podcast.ui.podcast.EpisodesListPresenter;
import com.elrinix.app.podcast.utils.ActivityUtils;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.ImageLoader;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.elrinix.app.podcast.widget.FlingBehavior;
import com.elrinix.app.podcast.widget.TitleBar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PodcastActivity extends CommonBaseActivity {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    /**
     * Holds the most recently built filter sheet so dismissBottomSheet can close it after a choice
     * is made.
     */
    private BottomSheetDialog bottomSheetDialog;
    @BindView(R.id.ll_order_hint_container)
    ConstraintLayout orderHintContainer;
    @BindView(R.id.ivBlurBg)
    ImageView ivBlurBg;
    @BindView(R.id.top_logo)
    ImageView ivLogo;
    @BindView(R.id.rl_content_container)
    ConstraintLayout rlEpisodesListContainer;
    @BindView(R.id.rv_episodes)
    RecyclerView rvEpisodes;
    private EpisodesListPresenter episodesListPresenter;
    PodcastRepository episodeFilterStore = new PodcastRepository();
    /**
     * Filter codes: 0 shows all episodes, 1 downloaded and 2 unplayed. The value is saved per
     * podcast through PodcastRepository and restored in loadFilterState.
     */
    int filterType = 0;
    /**
     * One listener serves every button in the filter sheet and tells them apart by view id.
     */
    private View.OnClickListener filterClickListener = new PodcastFilterClickListener(this);
    String podcastId;
    String podcastIdTag;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    Podcast podcast;
    private PodcastInfoDialog podcastInfoDialog;
    @BindView(R.id.tv_tool_title)
    TextView mTvToolTitle;
    /**
     * Order codes: 0 is new to old, 1 is old to new and 2 is set by the most-liked button. Saved
     * per podcast like the filter.
     */
    int orderType = 0;
    /**
     * Each list keeps episode ids in display order, and the matching map holds the loaded Episode
     * for each id. For the full list, the map's size is the count of episodes loaded so far.
     */
    List<EpisodeIdV2> unplayedEpisodes = new ArrayList();
    List<EpisodeIdV2> downloadedEpisodes = new ArrayList();
    List<EpisodeIdV2> allEpisodeIds = new ArrayList();
    Map<String, Episode> allEpisodesMap = new HashMap();
    Map<String, Episode> downloadedEpisodesMap = new HashMap();
    Map<String, Episode> unplayedEpisodesMap = new HashMap();
    public View.OnClickListener moreClickListener = new PodcastMenuClickListener(this);
    /**
     * Unsubscribed in onDestroy, so pending loads stop once the activity is gone.
     */
    CompositeSubscription subscription = new CompositeSubscription();
    @BindView(R.id.pdc_title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_podcast_desc_title)
    TextView tvTitle;
    private EpisodeItemDialog episodeItemDialog;

    /**
     * Scans linearly and returns the first episode whose id matches, or null if none does. Every
     * episode in the list needs a non-null id, because getId().equals is called on it.
     */
    final Episode findEpisode(List<Episode> episodes, String episodeId) {
        for (Episode episode : episodes) {
            if (episode.getId().equals(episodeId)) {
                return episode;
            }
        }
        return null;
    }

    /**
     * Same as startWithFrom with an empty "from" extra.
     */
    public static void start(Context context, String podcastId, String podcastIdTag) {
        startWithFrom(context, podcastId, podcastIdTag, "");
    }

    /**
     * onCreate and onNewIntent read back the "podcast_id" and "podcast_id_tag" keys. "from" is
     * written but never read in this class.
     */
    public static void startWithFrom(Context context, String podcastId, String podcastIdTag, String from) {
        Intent intent = new Intent(context, PodcastActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("podcast_id", podcastId);
        intent.putExtra("podcast_id_tag", podcastIdTag);
        context.startActivity(intent);
    }

    /**
     * Does nothing before initPresenter has run. PlayerStateEvent passes the literal string "null"
     * when no episode is playing.
     */
    private void highlightPlayingItem(String episodeId) {
        Logger.e("==highlightPlayingItem==episodeId=" + episodeId);
        if (this.episodesListPresenter != null) {
            this.episodesListPresenter.setPlayingId(episodeId);
        }
    }

    // Requests the next page of at most 20 episodes starting at the given offset.
    final void loadEpisodes(int offset) {
        if (this.allEpisodeIds.size() <= 0) {
            Logger.e("episode id list is empty!!");
            return;
        }
        // Worked example: with 45 ids and offset 40, end = min(60, 45) = 45, so ids 40 to 44 are
        // requested. With offset 45, end - offset is 0 and nothing is requested.
        int end = Math.min(offset + 20, this.allEpisodeIds.size());
        if (end - offset > 0) {
            Logger.i("request episode list:: from %d to %d", offset, end);
            List<String> requestList = new ArrayList();
            while (offset < end) {
                requestList.add(this.allEpisodeIds.get(offset).getId());
                offset++;
            }
            this.pbLoading.setVisibility(View.VISIBLE);
            // EpisodeListLoader maps the id list on an IO thread. The result is delivered on the
            // main thread to EpisodesLoadedSubscriber and errors go to PodcastErrorAction, and
            // both hold this activity.
            addSubscription(Observable.just(requestList).map(new EpisodeListLoader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EpisodesLoadedSubscriber(this), new PodcastErrorAction(this)));
        }
    }

    /**
     * Shows the left and right title bar buttons; their clicks go to PodcastTitleBarListener.
     */
    private void initTitleBar() {
        this.titleBar.setBackgroundResource(R.drawable.gradient_color_to_down_bg);
        this.titleBar.setDisplay(TitleBar.LEFT | TitleBar.RIGHT);
        this.titleBar.init(R.drawable.icon_left_bg, R.mipmap.player_more_menu, R.string.title_bar_title);
        this.titleBar.setTitleColor(ContextCompat.getColor(this, R.color.white));
        this.titleBar.setListener(new PodcastTitleBarListener(this));
    }

    /**
     * Shared reload entry point for onCreate, onNewIntent and every filter or order change.
     */
    final void loadData() {
        if (needsRefresh()) {
            Logger.i("refresh podcast data!");
            fetchPodcastInfo();
            return;
        }
        Logger.i("load data from cache!");
        loadFromCache();
    }

    private void loadFilterState() {
        this.orderType = PodcastRepository.getOrder(this.podcastId);
        this.filterType = PodcastRepository.getFilter(this.podcastId);
        Logger.e("order type = %d, mFilter = %d", this.filterType, this.orderType);
    }

    /**
     * Returns true only when the repository says an update is due and the network is up. If an
     * update is due while offline, the user gets a toast and loadData falls back to the cache.
     */
    private boolean needsRefresh() {
        boolean updateNeeded = PodcastRepository.isPodcastUpdateNeeded(this.podcastId);
        boolean networkOn = AppUtil.isNetworkAvailable(this);
        if (updateNeeded && !networkOn) {
            AppUtil.showToast(R.string.no_network, this);
        }
        Logger.i("need update:%b", updateNeeded && networkOn);
        return updateNeeded && networkOn;
    }

    final void loadFromCache() {
        this.pbLoading.setVisibility(View.VISIBLE);
        // Follows the same pattern: PodcastDataLoader runs on an IO thread, and results reach
        // PodcastLoadSuccessAction or PodcastLoadErrorAction on the main thread.
        addSubscription(Observable.just("").map(new PodcastDataLoader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PodcastLoadSuccessAction(this), new PodcastLoadErrorAction(this)));
    }

    /**
     * Needs podcast to be set, which PodcastInfoSubscriber does before calling this. The logo is
     * loaded twice: sharp into ivLogo, and blurred through Glide into the backdrop. The blurred
     * load is skipped when the logo URL is empty.
     */
    final void initPodcastHeader() {
        if (this.podcast == null) {
            Logger.e("the mPodcast data is null, initBackground");
            return;
        }
        ImageLoader.loadImage(this, this.podcast.getLogo(), this.ivLogo);
        this.tvTitle.setText(this.podcast.getTitle());
        if (!TextUtils.isEmpty(this.podcast.getLogo())) {
            DrawableTypeRequest<String> request = Glide.with(this).load(this.podcast.getLogo());
            // A tenth-size thumbnail shows first, then the full image is blurred with radius 25
            // after being downsampled by a factor of 2.
            request.thumbnail(0.1f);
            request.bitmapTransform(new BlurTransformation(this, 25, 2));
            request.into(this.ivBlurBg);
        }
    }

    /**
     * For the all filter, shows only the prefix of ids whose episodes are loaded, and flags more
     * pages while fewer are loaded than ids exist. For example, 45 ids with 20 loaded shows ids 0
     * to 19 with more set to true. subList requires the map size not to exceed the id count. The
     * downloaded and unplayed views are passed as complete.
     */
    final void updateEpisodeList() {
        if (this.podcast != null) {
            Logger.i("filter = %d, orderType = %d", this.filterType, this.orderType);
            if (this.filterType == 0) {
                this.episodesListPresenter.showEpisodes(this.allEpisodeIds.subList(0, this.allEpisodesMap.size()), this.allEpisodesMap, this.allEpisodesMap.size() < this.allEpisodeIds.size(), this.filterType);
                this.mTvToolTitle.setText(R.string.all_episodes);
            } else if (this.filterType == 1) {
                this.episodesListPresenter.showEpisodes(this.downloadedEpisodes, this.downloadedEpisodesMap, false, this.filterType);
                this.mTvToolTitle.setText(R.string.episodes_downloads);
            } else if (this.filterType == 2) {
                this.episodesListPresenter.showEpisodes(this.unplayedEpisodes, this.unplayedEpisodesMap, false, this.filterType);
                this.mTvToolTitle.setText(R.string.unplayed);
            }
            // The filter hint appears only once. The first time the pref is unset, the hint is
            // shown and the pref is set, and every later call hides it.
            if (!SharedPrefs.getBooleanPref(this, "podcast_info_episodes_filter_hint_view", false)) {
                Logger.i("show filter hint view");
                this.orderHintContainer.setVisibility(View.VISIBLE);
                SharedPrefs.putBooleanPref(this, "podcast_info_episodes_filter_hint_view", true);
                return;
            }
            Logger.i("hide filter hint view");
            this.orderHintContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the app bar's default scroll behaviour with FlingBehavior. The cast requires
     * appBarLayout to be a direct child of a CoordinatorLayout, otherwise it throws
     * ClassCastException.
     */
    private void initAppBarBehavior() {
        FlingBehavior appBarLayoutBehavior = new FlingBehavior();
        ((CoordinatorLayout.LayoutParams) this.appBarLayout.getLayoutParams()).setBehavior(appBarLayoutBehavior);
    }

    /**
     * The list starts hidden.
     */
    private void initPresenter() {
        this.episodesListPresenter = new EpisodesListPresenter(this, this.rlEpisodesListContainer);
        this.episodesListPresenter.setListVisible(false);
    }

    /**
     * Wraps the base context with Calligraphy so its font handling applies to views inflated by
     * this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The filter listener calls this after every click, and any exception from dismiss is logged
     * and swallowed.
     */
    public void dismissBottomSheet() {
        try {
            if (this.bottomSheetDialog != null && this.bottomSheetDialog.isShowing()) {
                this.bottomSheetDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.e("close dialog error in podcast info activity");
        }
    }

    /**
     * Unlike hidePodcastInfoDialog, this variant catches and prints any exception thrown by
     * dismiss.
     */
    public void dismissPodcastInfoDialog() {
        try {
            if (this.podcastInfoDialog != null) {
                this.podcastInfoDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onStop, and any exception from dismiss is not caught here.
     */
    public void hidePodcastInfoDialog() {
        if (this.podcastInfoDialog != null) {
            this.podcastInfoDialog.dismiss();
        }
    }

    public void fetchPodcastInfo() {
        this.pbLoading.setVisibility(View.VISIBLE);
        // PodcastInfoLoader runs on an IO thread. PodcastInfoSubscriber then stores the podcast,
        // draws the header and loads the first page, while PodcastInfoErrorHandler hides the
        // spinner and shows a toast.
        addSubscription(Observable.just("").map(new PodcastInfoLoader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PodcastInfoSubscriber(this), new PodcastInfoErrorHandler(this)));
    }

    /**
     * Builds a new dialog on each call, replacing the stored reference. Does nothing until podcast
     * is loaded.
     */
    public void showPodcastInfoDialog() {
        if (this.podcast != null) {
            this.podcastInfoDialog = new PodcastInfoDialog(this);
            this.podcastInfoDialog.showPodcast(this.podcast);
        }
    }

    /**
     * Request 100 with result 1000 sets the patronage text, and request 101 with result 1001 marks
     * the user as a premium subscriber. Either way the podcast is saved to the database, and a
     * DbException is only printed. Both paths need podcast to be non-null, and every other code
     * pair is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.e("onActivityResult:requestcode = " + requestCode + ", resultCode = " + resultCode);
        if (requestCode == 100) {
            if (resultCode == 1000) {
                this.podcast.setPatron_desc("Patronage");
                try {
                    PodcastDbManager.getInstance().savePodcast(this.podcast);
                    return;
                } catch (DbException e) {
                    e.printStackTrace();
                    return;
                }
            }
            return;
        } else if (requestCode == 101 && resultCode == 1001) {
            Logger.i("premium purchase success");
            this.podcast.setPremiumSubscriber(true);
            try {
                PodcastDbManager.getInstance().savePodcast(this.podcast);
                return;
            } catch (DbException e2) {
                e2.printStackTrace();
                return;
            }
        } else {
            return;
        }
    }

    @OnClick(R.id.ll_order_hint_container)
    public void onClickOrderHintView(View view) {
        this.orderHintContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.applyScreenOrientation(this);
        setContentView(R.layout.content_home);
        ButterKnife.bind(this);
        this.podcastId = getIntent().getStringExtra("podcast_id");
        this.podcastIdTag = getIntent().getStringExtra("podcast_id_tag");
        Logger.i("in podcast info, podcast id = %s, id_tag = %s", this.podcastId, this.podcastIdTag);
        // Both ids are required, and the early return skips all setup, so none of the later fields
        // or subscriptions are created.
        if (TextUtils.isEmpty(this.podcastId) || TextUtils.isEmpty(this.podcastIdTag)) {
            finish();
            return;
        }
        initTitleBar();
        initAppBarBehavior();
        // Restores the saved filter and order before loadData, so they are in place when results
        // are drawn.
        loadFilterState();
        initPresenter();
        loadData();
        App.addActivity(this);
        // Viewing the podcast clears its new-episode count.
        EpisodeRepository.resetNewEpisodeCount(this, this.podcastId);
    }

    @Override
    protected void onDestroy() {
        if (!(this.subscription == null || this.subscription.isUnsubscribed())) {
            this.subscription.unsubscribe();
        }
        App.removeActivity(this);
        super.onDestroy();
        // System.gc only asks the VM to collect; it does not force a collection.
        System.gc();
    }

    /**
     * Builds the player queue from the loaded episodes of the current filter, in list order. The
     * array is sized by the map and filled at list indexes, so loaded episodes must form a prefix
     * of the list. For example, ids [a, b, c] with a and b loaded gives ["a", "b"]. The queue
     * stays null when the current map is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterPlayerEvent(EnterPlayerEvent enterPlayerEvent) {
        String[] episodeQueueIds = null;
        int i;
        Episode episode;
        if (this.filterType == 0) {
            if (this.allEpisodesMap.size() > 0) {
                episodeQueueIds = new String[this.allEpisodesMap.size()];
                for (i = 0; i < this.allEpisodeIds.size(); i++) {
                    episode = this.allEpisodesMap.get(this.allEpisodeIds.get(i).getId());
                    if (episode != null) {
                        episodeQueueIds[i] = episode.getId();
                    }
                }
            }
        } else if (this.filterType == 1) {
            if (this.downloadedEpisodesMap.size() > 0) {
                episodeQueueIds = new String[this.downloadedEpisodesMap.size()];
                for (i = 0; i < this.downloadedEpisodes.size(); i++) {
                    episode = this.downloadedEpisodesMap.get(this.downloadedEpisodes.get(i).getId());
                    if (episode != null) {
                        episodeQueueIds[i] = episode.getId();
                    }
                }
            }
        } else if (this.filterType == 2 && this.unplayedEpisodesMap.size() > 0) {
            episodeQueueIds = new String[this.unplayedEpisodesMap.size()];
            for (i = 0; i < this.unplayedEpisodes.size(); i++) {
                episode = this.unplayedEpisodesMap.get(this.unplayedEpisodes.get(i).getId());
                if (episode != null) {
                    episodeQueueIds[i] = episode.getId();
                }
            }
        }
        PlayerLauncher.enterPlayerWithQueue(this, enterPlayerEvent.getEpisodeId(), episodeQueueIds);
    }

    /**
     * Copies the new liked count onto the first matching id entry and refreshes; an unknown id
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEpisodeLiked(EpisodeEvent episodeEvent) {
        Logger.i("episode liked: %s", episodeEvent.getEpisode());
        for (EpisodeIdV2 episodeIdV2 : this.allEpisodeIds) {
            if (episodeIdV2.getId().equals(episodeEvent.getEpisode().getId())) {
                episodeIdV2.setLikedCount(episodeEvent.getEpisode().getLiked_count());
                this.episodesListPresenter.refreshList();
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadingEvent event) {
        String episodeId = event.getEpisodeId();
        // Compares the event's episode id with podcastId, then uses the event's file name as the
        // key into allEpisodesMap.
        if (this.podcastId.equals(episodeId)) {
            int state = event.getState();
            int progress = (int) event.getProgress();
            int fileLength = (int) event.getFileLength();
            String fileName = event.getFileName();
            Episode episode = this.allEpisodesMap.get(fileName);
            if (episode != null) {
                episode.setProgress(progress);
                // Converts the int state back to an xUtils HttpHandler.State; progress and file
                // length are cast down to int.
                episode.setState(HttpHandler.State.valueOf(state));
                episode.setFileLength(fileLength);
                this.episodesListPresenter.refreshList();
                HttpHandler.State.SUCCESS.value();
            }
        }
    }

    /**
     * Only handles deletions for this podcast. The episode leaves the downloaded pair and its
     * cached copy loses its download state. Only the all and downloaded views are redrawn here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadDeletedEvent event) {
        Logger.i("on downloaded is delete:episode id = %s", event.getEpisodeId());
        if (!ActivityUtils.isEmpty(this.podcastId) && this.podcastId.equals(event.getPodcastId())) {
            int i;
            // The empty loop body only advances i, and i equal to the list size means the episode
            // was not found.
            for (i = 0; i < this.downloadedEpisodes.size() && !this.downloadedEpisodes.get(i).getId().equals(event.getEpisodeId()); i++) {
            }
            if (i < this.downloadedEpisodes.size()) {
                // remove returns the removed entry, and its id drops the same episode from the
                // map, keeping the list and map in step.
                this.downloadedEpisodesMap.remove(this.downloadedEpisodes.remove(i).getId());
            }
            for (i = 0; i < this.allEpisodeIds.size() && !this.allEpisodeIds.get(i).getId().equals(event.getEpisodeId()); i++) {
            }
            if (i < this.allEpisodeIds.size()) {
                // Resets the download state in the cached episode; it stays in the full list.
                Episode episode = this.allEpisodesMap.get(this.allEpisodeIds.get(i).getId());
                if (episode != null) {
                    episode.setProgress(0);
                    episode.setState(HttpHandler.State.NULL);
                }
            }
            if (this.filterType == 0) {
                // Passes the whole id list with more set to true, not the loaded prefix that
                // updateEpisodeList passes.
                this.episodesListPresenter.showEpisodes(this.allEpisodeIds, this.allEpisodesMap, true, this.filterType);
            } else if (this.filterType != 1) {
            } else {
                this.episodesListPresenter.showEpisodes(this.downloadedEpisodes, this.downloadedEpisodesMap, true, this.filterType);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoadMoreEvent event) {
        // The next offset is the count of episodes already loaded. For example, 20 loaded requests
        // ids 20 to 39.
        loadEpisodes(this.allEpisodesMap.size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EpisodeViewEvent event) {
        // Builds a new dialog for each event, carrying the current podcast, which may still be
        // null.
        this.episodeItemDialog = new EpisodeItemDialog(this);
        this.episodeItemDialog.setPodcast(this.podcast);
        this.episodeItemDialog.showEpisode(event.getEpisode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerStateEvent event) {
        Logger.e("==PlayerStateEvent==");
        highlightPlayingItem(event.getEpisode() != null ? event.getEpisode().getId() : "null");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newPodcastId = intent.getStringExtra("podcast_id");
        Logger.e("onNewIntent:in podcast info, podcast id = " + newPodcastId);
        // Reloads only when the new intent carries a podcast id; the tag is taken even if empty.
        // Filter and order state and the episode lists are kept as they are.
        if (!TextUtils.isEmpty(newPodcastId)) {
            this.podcastId = newPodcastId;
            this.podcastIdTag = intent.getStringExtra("podcast_id_tag");
            setIntent(intent);
            loadData();
        }
    }

    @OnClick(R.id.btn_remove_filters)
    public void onRemoveFilter(View view) {
        // Acts only when a filter is active; it saves the all filter and reloads.
        if (this.filterType != 0) {
            this.filterType = 0;
            PodcastRepository.saveFilter(this.podcastId, this.filterType);
            loadData();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means subscriber methods run only
        // while the activity is started. The player service is then asked for its current state.
        EventBus.getDefault().register(this);
        AudioPlayerService.requestState();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        // Hides the info dialog so it is not left open while the activity is stopped.
        hidePodcastInfoDialog();
        super.onStop();
    }

    @OnClick(R.id.iv_filter_btn)
    public void showFiltersDialog(View view) {
        if (this.podcast != null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.relative_pdc_information_layout, null);
            RadioButton allEpisodesButton = dialogView.findViewById(R.id.rb_all_episodes);
            allEpisodesButton.setChecked(this.filterType == 0);
            allEpisodesButton.setOnClickListener(this.filterClickListener);
            RadioButton downloadedButton = dialogView.findViewById(R.id.rb_downloaded);
            downloadedButton.setChecked(this.filterType == 1);
            downloadedButton.setOnClickListener(this.filterClickListener);
            RadioButton unplayedButton = dialogView.findViewById(R.id.rb_unplayed);
            unplayedButton.setChecked(this.filterType == 2);
            unplayedButton.setOnClickListener(this.filterClickListener);
            RadioButton newToOldButton = dialogView.findViewById(R.id.rb_new_to_old);
            newToOldButton.setChecked(this.orderType == 0);
            newToOldButton.setOnClickListener(this.filterClickListener);
            RadioButton oldToNewButton = dialogView.findViewById(R.id.rb_old_to_new);
            oldToNewButton.setChecked(this.orderType == 1);
            oldToNewButton.setOnClickListener(this.filterClickListener);
            dialogView.findViewById(R.id.rb_most_like).setVisibility(View.GONE);
            dialogView.findViewById(R.id.underline_of_mostliked).setVisibility(View.GONE);
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(this.filterClickListener);
            this.bottomSheetDialog = new BottomSheetDialog(this);
            this.bottomSheetDialog.setContentView(dialogView);
            this.bottomSheetDialog.setCanceledOnTouchOutside(true);
            this.bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.bottomSheetDialog.setOnShowListener(new BottomSheetShowListener(this, dialogView));
            this.bottomSheetDialog.show();
        }
    }
}
