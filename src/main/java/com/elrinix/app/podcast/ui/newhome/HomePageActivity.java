/*
 * Builds the home page from a data-bound layout and HomePageVM. Helper observers react to the
 * loading, error, item, drawer menu and refresh values, and the helper listeners, span lookup and
 * decoration reach this activity through its static members. onResume reloads the page when the
 * last refresh is too old. A "newEpisode" intent, at start or through onNewIntent, loads the
 * episode in an Rx chain; handleEpisodeLoaded then checks the network, and openEpisode stacks the
 * podcast and player screens.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.base.CommonBaseActivity;
import com.elrinix.app.podcast.databinding.HomePageBinding;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.player.PlayerLauncher;
import com.elrinix.app.podcast.ui.home.PodcastActivity;
import com.elrinix.app.podcast.ui.pdf.PdfReaderActivity;
import com.elrinix.app.podcast.ui.player.AudioPlayerActivity;
import com.elrinix.app.podcast.ui.player.VPlayerActivity;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.RxSchedulers;

import rx.Observable;

/**
 * Home page: category headers, each followed by its podcasts as tiles in a three-column grid with
 * follow buttons; a drawer with favourites, play history, following and settings. A "newEpisode"
 * intent opens that episode's podcast with its player on top.
 */
public final class HomePageActivity extends CommonBaseActivity {

    private HomePageBinding binding;

    private HomePageVM viewModel;

    private HomePageAdapter adapter;

    /**
     * Set through setLastRefreshTime from outside this class and compared in onResume; it starts
     * at 0.
     */
    private long lastRefreshTime;

    static HomePageBinding getBinding(HomePageActivity activity) {
        return activity.binding;
    }

    static HomePageVM getViewModel(HomePageActivity activity) {
        return activity.viewModel;
    }

    static HomePageAdapter getAdapter(HomePageActivity activity) {
        return activity.adapter;
    }

    static void setLastRefreshTime(HomePageActivity activity, long time) {
        activity.lastRefreshTime = time;
    }

    /**
     * Opens the podcast page with the episode's player on top, so Back leads to the podcast.
     */
    static void openEpisode(HomePageActivity activity, Episode episode, String action) {
        // Both intents carry what their screens read: the podcast's id and tag, an empty "from",
        // and for audio the episode id with empty playlist fields.
        Intent podcastIntent = new Intent(activity, PodcastActivity.class);
        podcastIntent.putExtra("podcast_id", episode.getPodcast_id());
        podcastIntent.putExtra("podcast_id_tag", episode.getPodcast_id_tag());
        podcastIntent.putExtra("from", "");
        Intent playIntent;
        if (AppUtil.isAudioEpisode(episode)) {
            playIntent = new Intent(activity, AudioPlayerActivity.class);
            playIntent.putExtra("episode_id", episode.getId());
            playIntent.putExtra("playlistType", "");
            playIntent.putExtra("playlist_id", "");
        } else {
            // A non-audio episode opens PdfReaderActivity or VPlayerActivity, and either gets the
            // whole episode in the intent.
            playIntent = new Intent(activity, AppUtil.isPdfEpisode(episode) ? PdfReaderActivity.class : VPlayerActivity.class);
            playIntent.putExtra("episode", episode);
        }
        Logger.i("open episode %s for %s", episode.getId(), action);
        // startActivities puts the last intent on top, so the player shows first with the podcast
        // page under it.
        activity.startActivities(new Intent[]{podcastIntent, playIntent});
    }

    /**
     * Without a network an episode that must be streamed is refused with a toast; on a network
     * that does not allow streaming the user confirms first.
     */
    static void handleEpisodeLoaded(HomePageActivity activity, Episode episode, String action) {
        // Three cases: when no download is needed, the episode opens at once whatever the network;
        // with a download and no network, only a toast appears; with a download on a network that
        // disallows streaming, the confirm dialog's listener gets the episode and action.
        if (PlayerLauncher.needsDownload(episode, activity) && !AppUtil.isNetworkAvailable(activity)) {
            AppUtil.showToast(activity.getString(R.string.no_network), activity);
        } else if (PlayerLauncher.needsDownload(episode, activity) && !AppUtil.isStreamingNetworkAllowed(activity)) {
            AppUtil.showConfirmDialog(activity, activity.getString(R.string.cellular_warning), true, new EpisodeActionListener(activity, episode, action));
        } else {
            openEpisode(activity, episode, action);
        }
    }

    /**
     * Asks before unfollowing; the confirm button flips the follow state and redraws the tile.
     */
    void showFollowConfirmDialog(Podcast podcast, int position) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.unfollow_confirm, podcast.getTitle()))
                .setPositiveButton(android.R.string.ok, new FollowConfirmListener(this, podcast, position))
                .setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_page);
        viewModel = ViewModelProviders.of(this).get(HomePageVM.class);
        binding.setViewModel(viewModel);

        binding.titleBar.setDisplay(5);
        binding.titleBar.init(R.drawable.btn_pdc_icon, R.mipmap.search_icon, R.string.title_bar_title);
        binding.titleBar.setTitleColor(ContextCompat.getColor(this, R.color.white));
        binding.titleBar.setListener(new HomeTitleClickListener(this));

        // Three spans per row; HomeSpanSizeLookup decides how many spans each item takes.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
        adapter = new HomePageAdapter(new HomeItemClickListener(this));
        binding.categoryList.setLayoutManager(layoutManager);
        binding.categoryList.addItemDecoration(new HomeItemDecoration(this));
        binding.categoryList.setAdapter(adapter);

        viewModel.getLoading().observe(this, new LoadingObserver(this));
        viewModel.getError().observe(this, new MessageObserver(this));
        viewModel.getHomeItems().observe(this, new HomeListObserver(this));
        viewModel.getMenuId().observe(this, new DrawerMenuObserver(this));
        viewModel.getRefresh().observe(this, new AdapterRefreshObserver(this));

        // Runs last, after the binding and observers exist, since a "newEpisode" intent shows
        // binding.loadingBar.
        handleNotification(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that created
        // the activity.
        setIntent(intent);
        handleNotification(intent);
    }

    /**
     * Reloads the home page when it was never loaded or is older than the home page timeout.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The comparison is strictly greater: with the last refresh at time t, a resume at t +
        // timeout does not reload, but one a millisecond later does. The initial 0 makes the first
        // gap the whole current epoch time.
        if (System.currentTimeMillis() - lastRefreshTime > PbConf.HOMEPAGE_TIMEOUT) {
            viewModel.loadHomePage();
        }
    }

    private void handleNotification(Intent intent) {
        String action = intent.getStringExtra("action");
        // The extra is compared ignoring case, and a missing or other action leaves the screen as
        // it is.
        if ("newEpisode".equalsIgnoreCase(action)) {
            binding.loadingBar.setVisibility(View.VISIBLE);
            // The subscription is registered through the base activity's addSubscription.
            // EpisodeLoader does the load on the schedulers RxSchedulers applies, and the result
            // or error goes to the two action objects.
            addSubscription(Observable.just("")
                    .map(new EpisodeLoader(this, intent.getStringExtra("episode_id"), intent.getStringExtra("podcast_id"),
                            intent.getStringExtra("podcast_id_tag"), intent.getStringExtra("episode_id_tag")))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new EpisodeLoadedAction(this, action), new LoadErrorAction(this)));
        }
    }
}
