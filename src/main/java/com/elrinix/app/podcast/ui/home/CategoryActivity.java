/*
 * Home screen that shows categories in a grid and also receives notification intents. onCreate
 * binds views and registers with EventBus, then starts a following-podcasts sync and a gcm token
 * update when allowed. It then routes any notification action, sets up the title bar and grid, and
 * starts loading categories with the progress bar shown. A newEpisode notification loads its
 * episode through an Rx chain. openEpisode applies network rules before enterPlayer picks the
 * audio, video or pdf screen.
 */
package com.elrinix.app.podcast.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.firebase.iid.FirebaseInstanceId;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.base.CommonBaseActivity;
import com.elrinix.app.podcast.bgservice.FollowingSyncService;
import com.elrinix.app.podcast.event.FlagEvent;
import com.elrinix.app.podcast.model.Category;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.player.PlayerLauncher;
import com.elrinix.app.podcast.sync.GcmTokenUpdater;
import com.elrinix.app.podcast.sync.HomeDataRepository;
import com.elrinix.app.podcast.ui.comments.CommentsActivity;
import com.elrinix.app.podcast.ui.customized.ListItemMenu;
import com.elrinix.app.podcast.ui.favorite.FavoriteActivity;
import com.elrinix.app.podcast.ui.history.PlayHistoryActivity;
import com.elrinix.app.podcast.ui.pdf.PdfReaderActivity;
import com.elrinix.app.podcast.ui.personalcenter.SettingsActivity;
import com.elrinix.app.podcast.ui.player.AudioPlayerActivity;
import com.elrinix.app.podcast.ui.player.VPlayerActivity;
import com.elrinix.app.podcast.utils.ActivityUtils;
import com.elrinix.app.podcast.utils.AppPrefs;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.RxSchedulers;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.elrinix.app.podcast.widget.TitleBar;

import rx.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.orhanobut.logger.Logger;

public class CategoryActivity extends CommonBaseActivity {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_cate)
    RecyclerView rvCate;
    @BindView(R.id.lmSuggestTopic)
    ListItemMenu lmSuggestTopic;
    @BindView(R.id.lmSuggestTopicDivider)
    View lmSuggestTopicDivider;
    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;

    /**
     * Number of grid columns, read from an integer resource so it can differ by device
     * configuration.
     */
    @BindInt(R.integer.category_column_count)
    int columnCount;
    /**
     * Cell height derived from the screen width in setupRecyclerView; it stays zero until that
     * runs.
     */
    int itemHeight;

    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;

    int[] iconIds = new int[]{R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4};

    BaseQuickAdapter<Category, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView because it looks views up in the inflated
        // layout, and every later step uses those fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        // The registration lasts for the activity's lifetime and is released in onDestroy; without
        // the unregister, the bus would keep this activity reachable.
        EventBus.getDefault().register(this);
        String action = getIntent().getStringExtra("action");
        if (action == null) {
            // if current intent is notification intent, don't do sync
            Logger.i("sync following podcasts");
            syncFollowingPodcasts();
        }
        // The token update needs Play Services and runs only when the stored flag asks for it.
        if (ActivityUtils.isPlayServicesAvailable(this)) {
            if (SharedPrefs.isGcmTokenUpdate()) {
                Logger.i("need update gcm token");
                updateGcmToken();
            }
        }
        Logger.i("oncreate");
        // Notification handling runs before the grid is set up and relies only on views that are
        // already bound, such as pbLoading.
        handleNotification(getIntent());
        setupTitleBar();
        setupRecyclerView();
        loadCategories();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupTitleBar() {
        titleBar.setDisplay(5);
        titleBar.init(R.drawable.btn_pdc_icon, R.mipmap.search_icon, R.string.title_bar_title);
        titleBar.setTitleColor(ContextCompat.getColor(this, R.color.white));
        titleBar.setListener(new CategoryTitleBarListener(this));
    }

    private void setupRecyclerView() {
        lmSuggestTopic.setVisibility(View.GONE);
        lmSuggestTopicDivider.setVisibility(View.GONE);

        // The screen width is split evenly among the columns. For example, a width of 1080 over 3
        // columns gives 360, and the int cast truncates any fraction.
        itemHeight = (int) (AppUtil.getScreenWidth(this) * 1.0 / columnCount);
        Logger.i("column count = %d, itemHeight = %d", columnCount, itemHeight);
        GridLayoutManager lm = new GridLayoutManager(this, columnCount);
        rvCate.setLayoutManager(lm);
        rvCate.setHasFixedSize(true);
        rvCate.setAdapter(adapter);

        adapter = new CategoryAdapter(this, R.layout.category_item_layout);
        adapter.setOnItemClickListener(new CategoryItemClickListener(this));
        rvCate.setAdapter(adapter);

    }

    private void loadCategories() {
        // Shows the progress bar before the category request starts.
        pbLoading.show();
        addSubscription(new HomeDataRepository().loadCategories(new CategoryListCallback(this, this)));
    }


    /**
     * Handles the notification action carried by the intent.
     */
    private void handleNotification(Intent intent) {
        Logger.i("handleNotification");
        String action = intent.getStringExtra("action");
        // Intents without an action extra, such as a normal launch, end here.
        if (action == null) {
            Logger.i(" action is null!");
            return;
        }
        Logger.i("action is not newEpisode:%s", action);
        // Actions are matched ignoring case. Only newEpisode and new_comment_received do anything;
        // any other action is just logged.
        if (action.equalsIgnoreCase("newEpisode")) {
            String episodeId = intent.getStringExtra("episode_id");
            String episodeIdTag = intent.getStringExtra("episode_id_tag");
            String podcastId = intent.getStringExtra("podcast_id");
            String podcastIdTag = intent.getStringExtra("podcast_id_tag");
            Logger.i("in channels activity:%s,%s,%s,%s", episodeId, episodeIdTag, podcastId, podcastIdTag);
            pbLoading.show();
            // The single emitted item only triggers the map step, which performs the episode
            // lookup inside a chain whose threads are set by RxSchedulers.applySchedulers. The
            // loaded episode goes to CategoryEpisodeLoadAction together with the action string,
            // and errors go to CategoryErrorAction.
            addSubscription(Observable.just("")
                    .map(new CategoryEpisodeLoader(this, episodeId, podcastId, podcastIdTag, episodeIdTag))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new CategoryEpisodeLoadAction(this, action), new CategoryErrorAction(this))
            );

        } else if (action.equalsIgnoreCase("new_comment_received")) {
            String episodeId = intent.getStringExtra("episode_id");
            String episodeIdTag = intent.getStringExtra("episode_id_tag");
            Logger.i("episode id:%s, episode id tag:%s", episodeId, episodeIdTag);
            // Comment notifications open the comments screen directly, with no loading step or
            // progress bar.
            CommentsActivity.start(this, episodeId, episodeIdTag, false);
        }
    }

    /**
     * Builds both a podcast-page intent and a player intent, then decides from the action which of
     * them to start.
     */
    final void enterPlayer(Episode episode, String action) {
        Intent podcastIntent = new Intent(this, PodcastActivity.class);
        podcastIntent.putExtra("podcast_id", episode.getPodcast_id());
        podcastIntent.putExtra("podcast_id_tag", episode.getPodcast_id_tag());
        podcastIntent.putExtra("from", "");
        Intent playerIntent;

        // Audio episodes open the audio player by id. Any other episode opens PdfReaderActivity if
        // it is a pdf and VPlayerActivity otherwise, with the whole episode serialized into the
        // extras.
        if (AppUtil.isAudioEpisode(episode)) {
            Logger.i("enterPlayer:Audio");
            playerIntent = new Intent(this, AudioPlayerActivity.class);
            playerIntent.putExtra("episode_id", episode.getId());
            playerIntent.putExtra("playlistType", "");
            playerIntent.putExtra("playlist_id", "");
        } else {
            Logger.i("enterPlayer:Video");

            playerIntent = new Intent(this, AppUtil.isPdfEpisode(episode) ? PdfReaderActivity.class : VPlayerActivity.class);
            Bundle bundle = new Bundle();
            // The video player receives the episode inside a Bundle, while the audio player gets its
            // id as a plain extra.
            bundle.putSerializable("episode", episode);
            playerIntent.putExtras(bundle);
        }
        // For newEpisode, both screens start as one back stack, so leaving the player returns to
        // the podcast page. showEpisode starts only the player, and any other action starts
        // nothing.
        if (action.equalsIgnoreCase("newEpisode")) {
            startActivities(new Intent[]{podcastIntent, playerIntent});
        } else if (action.equalsIgnoreCase("showEpisode")) {
            startActivity(playerIntent);
        }

    }

    /**
     * Network rules apply only when PlayerLauncher says the episode must be fetched. Offline gives
     * a toast, and a disallowed streaming network asks for confirmation through
     * CategoryEpisodeDialogListener. Otherwise, including when nothing must be fetched, the player
     * opens at once.
     */
    final void openEpisode(Episode episode, String action) {
        if (PlayerLauncher.needsDownload(episode, this) && !AppUtil.isNetworkAvailable(this)) {
            AppUtil.showToast(getString(R.string.no_network), this);
        } else if (PlayerLauncher.needsDownload(episode, this) && !AppUtil.isStreamingNetworkAllowed(this)) {
            AppUtil.showConfirmDialog(this, getString(R.string.cellular_warning), true, new CategoryEpisodeDialogListener(this, episode, action));
        } else {
            enterPlayer(episode, action);
        }

    }

    /**
     * Opens favorites, play history or settings according to the clicked view's id. Unknown ids
     * are only logged, and the drawer closes in every case.
     */
    public void onNavigationItemSelected(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.like_menu) {
            intent = new Intent(this, FavoriteActivity.class);
            startActivity(intent);
        } else if (id == R.id.playhistory_menu) {
            intent = new Intent(this, PlayHistoryActivity.class);
            startActivity(intent);
        } else if (id == R.id.settings_menu) {
            intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        } else {
            Logger.i("===on navigation item selected==");
        }
        drawer.closeDrawer(GravityCompat.START);

    }

    /**
     * Screen rotation callback
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagEvent event) {
        // Any FlagEvent makes the activity reapply its orientation setting; the MAIN thread mode
        // delivers it on the main thread, where the activity's orientation is changed.
        Logger.d("ScreenRotationEvent");
        ActivityUtils.applyScreenOrientation(this);
    }

    private void syncFollowingPodcasts() {
        // The sync service starts only when a network is available; offline launches skip it, with
        // no retry here.
        if (AppUtil.isNetworkAvailable(this)) {
            startService(new Intent(getApplicationContext(), FollowingSyncService.class));
        }

    }

    /**
     * Sends the gcm token to the server when a login token exists.
     */
    private void updateGcmToken() {
        String gcmToken = SharedPrefs.getGcmToken();
        Logger.i("gcm token:" + gcmToken);
        // An empty stored token falls back to the token Firebase currently holds, which may also
        // be null.
        if (TextUtils.isEmpty(gcmToken)) {
            gcmToken = FirebaseInstanceId.getInstance().getToken();
            Logger.i("gcm token is null, get again token = %s", gcmToken);
        }
        String token = SharedPrefs.getAccessToken(this);
        // The update is sent only when both a gcm token and an access token exist, so nothing is
        // sent without a login token.
        if (!TextUtils.isEmpty(gcmToken) && !TextUtils.isEmpty(token)) {
            new GcmTokenUpdater().updateGcmToken();
        }
    }

    final void checkCategoryUpdate() {

        // Only a missing company_category_update_time preference triggers the company category
        // request; any stored value skips it.
        String flag = AppPrefs.getInstance(this).getString("company_category_update_time");
        Logger.i("timeout flag = %s", flag);
        if (flag == null) {
            pbLoading.show();
            addSubscription(new HomeDataRepository().loadCompanyCategories(new CategoryListLoggingCallback(this, this)));
        }
    }

}
