/*
 * Shows a search screen for episodes: typing schedules a debounced search through a shared Handler
 * and runnable, the search asks a repository for results, and a callback writes them into the
 * shared episodes list that the adapter shows. Tapping a result saves the episode locally and
 * either opens the player or first loads the podcast info if the podcast is not stored. The
 * listener and callback classes read and write the activity's package-private fields, so those
 * fields are the shared state of the whole search flow.
 */
package com.elrinix.app.podcast.ui.search;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lidroid.xutils.exception.DbException;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.base.BaseActivity;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.player.PlayerLauncher;
import com.elrinix.app.podcast.sync.EpisodeSearchRepository;
import com.elrinix.app.podcast.sync.PodcastRepository;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.ImageLoader;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class EpisodeSearchActivity extends BaseActivity {

    @BindView(R.id.pb_searching)
    ProgressBar pbLoading;
    @BindView(R.id.iv_clear_query_text)
    ImageView ivClearQueryText;
    @BindView(R.id.pb_search_view)
    EditText searchView;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    @BindView(R.id.listview_search_result)
    RecyclerView lv;
    @BindView(R.id.rl_search_result)
    RelativeLayout rlSearchResult;
    @BindView(R.id.tv_empty_results)
    TextView tvEmptyResults;

    /**
     * Wait after the last keystroke before a typed query is searched; the keyboard search action
     * uses its own 10 ms delay.
     */
    long debounceDelay = 500;// 500ms

    /**
     * The adapter is given this same list object, so callers change it in place and then notify
     * the adapter instead of replacing the list.
     */
    List<Episode> episodes = new ArrayList<>();

    EpisodeListAdapter episodeAdapter;
    EpisodeSearchRepository searchService;

    /**
     * lastQuery is set only when a search succeeds; pendingQuery holds the text the next scheduled
     * search will use.
     */
    String lastQuery = "";
    String pendingQuery = "";
    /**
     * A single shared runnable, so removeCallbacks can drop the pending search before a new one is
     * posted.
     */
    Runnable searchRunnable = new SearchRunnable(this);

    Handler handler = new Handler();
    private Subscription searchSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episode_search);
        ButterKnife.bind(this);
        hideTitleBar();

        setupListeners();

        setupRecyclerView();
    }

    void search(final String query, final int offset) {
        // A null or empty query does nothing, leaving the progress bar and current results as they
        // are.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        if (searchService == null) {
            searchService = new EpisodeSearchRepository();
        }
        pbLoading.setVisibility(View.VISIBLE);
        // Any search still running is unsubscribed first, so an older response is not delivered
        // after a newer request starts.
        cancelSearch();

        // Requests 50 results starting at offset; the callback keeps the query and offset so that
        // a first page scrolls the list back to the top.
        searchSubscription = searchService.searchEpisodes(query, offset, 50, new EpisodeSearchCallback(this, this, query, offset));
    }

    private void cancelSearch() {
        if (searchSubscription != null) {
            if (!searchSubscription.isUnsubscribed()) {
                searchSubscription.unsubscribe();
            }
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        lv.setLayoutManager(layoutManager);
        lv.setHasFixedSize(true);
        episodeAdapter = new EpisodeListAdapter(R.layout.downloading_item);
        episodeAdapter.setNewData(episodes);
        lv.setAdapter(episodeAdapter);

        episodeAdapter.setOnItemClickListener(new EpisodeClickListener(this));
    }

    private void setupListeners() {
        ivClearQueryText.setOnClickListener(new ClearClickListener(this));
        ivClearQueryText.setVisibility(View.GONE);

        searchView.setOnEditorActionListener(new EditorActionListener(this));

        searchView.addTextChangedListener(new SearchTextWatcher(this));

        btnCancel.setOnClickListener(new BackClickListener(this));
    }

    public void playEpisode(Episode episode) {
        // Saving is best effort: a failure is only printed and the play flow continues.
        try {
            PodcastDbManager.getInstance().saveEpisodeIfNotExists(episode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If this episode's podcast is not stored, its info is loaded first and the callback
            // opens the player; otherwise the player opens at once with this episode.
            if (PodcastDbManager.getInstance().getPodcast(episode.getPodcast_id()) == null) {
                addSubscription(new PodcastRepository().loadPodcastInfo(episode.getPodcast_id(),
                        episode.getPodcast_id_tag(), new PodcastInfoCallback(this, this, episode)));
            } else {
                PlayerLauncher.enterPlayerWithQueue(this, episode.getId(), null);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public class EpisodeListAdapter extends BaseQuickAdapter<Episode, BaseViewHolder> {

        public EpisodeListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Episode episode) {
            ImageLoader.loadImage(EpisodeSearchActivity.this, episode.getLogo(), baseViewHolder.getView(R.id.iv_episode_logo));
            baseViewHolder.setText(R.id.tv_episode_title, episode.getTitle());
            // Publish time and duration are strings parsed as numbers here; a non-numeric value
            // throws NumberFormatException while the row is drawn.
            baseViewHolder.setText(R.id.tv_episode_publishdate, AppUtil.formatDate(Long.parseLong(episode.getPublish_time())));
            baseViewHolder.setText(R.id.tv_loading_status, AppUtil.formatDuration(Long.valueOf(episode.getDuration())));
            View moreBtn = baseViewHolder.getView(R.id.iv_download_btn);
            // The row layout's download button is hidden in search results.
            moreBtn.setVisibility(View.INVISIBLE);
        }
    }
}
