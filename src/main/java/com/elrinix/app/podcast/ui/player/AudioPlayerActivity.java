/*
 * Runs the full-screen player for one podcast episode. It reads the episode id, podcast id and an
 * optional queue of episode ids from the launching intent, then loads the episode and its podcast
 * from the local database. It builds the views and then tries to play on a connected cast device;
 * if that fails it asks AudioPlayerService to play locally. Playback progress, buffering, download
 * and state updates arrive as EventBus events between onStart and onStop and redraw the views.
 * Button taps go to the service as requests, and the cast consumer is attached in onResume and
 * detached in onPause.
 */
package com.elrinix.app.podcast.ui.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.MediaRouteButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumer;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.base.BaseActivity;
import com.elrinix.app.podcast.cast.CastMediaHelper;
import com.elrinix.app.podcast.cast.CastQueueHelper;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.download.DownloaderService;
import com.elrinix.app.podcast.event.BooleanEvent;
import com.elrinix.app.podcast.event.PlayerProgressEvent;
import com.elrinix.app.podcast.event.DownloadingEvent;
import com.elrinix.app.podcast.event.IntEvent;
import com.elrinix.app.podcast.event.PlayerStateEvent;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.player.AudioPlayer;
import com.elrinix.app.podcast.player.AudioPlayerService;
import com.elrinix.app.podcast.sync.EpisodeRepository;
import com.elrinix.app.podcast.sync.MyPodcastIdUtils;
import com.elrinix.app.podcast.ui.adapter.APlayerTopPagerAdapter;
import com.elrinix.app.podcast.ui.comments.CommentsActivity;
import com.elrinix.app.podcast.ui.customized.ListItemMenu;
import com.elrinix.app.podcast.ui.home.PodcastActivity;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.elrinix.app.podcast.utils.ShareUtil;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class AudioPlayerActivity extends BaseActivity {
    @BindView(R.id.iv_aplayer_blur_pdc_bg)
    ImageView ivPlayerPdcBg;

    @BindView(R.id.iv_aplayer_blur_epi_bg)
    ImageView ivPlayerBg;

    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;

    @BindView(R.id.rl_tool_bar)
    ConstraintLayout mCommentContainer;

    @BindView(R.id.group)
    Group mGroup;

    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;

    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;

    /**
     * Replaced with a new PopupWindow on every showSpeedDialog call.
     */
    private PopupWindow speedPopup;
    /**
     * Built once in initMorePopup during onCreate; onStop dismisses it if it is still showing.
     */
    PopupWindow morePopup;
    private View morePopupView;
    private ListItemMenu likeMenu;
    @BindView(R.id.bt_media_router)
    MediaRouteButton routeButton;
    ListItemMenu chromecastMenu;
    private ListItemMenu downloadMenu;
    /**
     * While true, the progress handler leaves the bar and time labels alone so they do not jump
     * under the user's finger; onResume resets it to false.
     */
    volatile boolean userSeeking = false;
    /**
     * Mirrors the last BooleanEvent value; showBuffering and hideBuffering change the views.
     */
    volatile boolean buffering = false;
    private ViewPager.OnPageChangeListener pageChangeListener = new IndicatorPageListener(this);
    @BindView(R.id.ll_aplayer_root)
    ConstraintLayout llRoot;
    /**
     * Start as empty strings and are overwritten from the intent extras; episodeId is replaced
     * again when a PlayerStateEvent reports a different episode.
     */
    private String episodeId = "", podcastId = "", episodeIdTag = "";
    /**
     * May be null when the launcher passed no queue; both startPlayback and buildQueueItems check
     * for that.
     */
    private String[] episodeQueue;
    /**
     * Index into AudioPlayer.SPEED_VALUES and SPEED_LABELS, taken from PlayerStateEvent only on
     * Android M and newer; showSpeedDialog reads it to mark the current speed.
     */
    private int speedIndex;
    private APlayerTopPagerAdapter pagerAdapter;
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarTrackingListener(this);
    private View.OnClickListener finishClickListener = new FinishClickListener(this);

    @BindView(R.id.sleep_alarm)
    ImageView ivAlarm;

    @BindView(R.id.bt_play_pause)
    ImageView btPlayPause;

    @BindView(R.id.bt_pdcinfo)
    Button btPdcInfo;

    @BindView(R.id.bt_more_menu)
    ImageButton btnMoreBtn;

    @BindView(R.id.left_btn)
    ImageButton leftBtn;

    @BindView(R.id.iv_indicator1)
    ImageView ivIndi1;

    @BindView(R.id.iv_indicator2)
    ImageView ivIndi2;

    @BindView(R.id.bt_speed)
    Button btSpeed;

    @BindView(R.id.bt_back_step)
    Button btBack;

    @BindView(R.id.iv_comments)
    ImageView ivComment;

    @BindView(R.id.pb_progress)
    SeekBar skBar;

    @BindView(R.id.buffering_view)
    ProgressBar bufView;

    @BindView(R.id.vp_top)
    ViewPager vpTop;

    @BindView(R.id.pdc_title_tv)
    TextView pdcTitle;

    @BindView(R.id.epi_title_tv)
    TextView epiTitle;

    @BindView(R.id.bt_forward_step)
    Button btForward;

    Episode episode;

    private Podcast podcast;

    /**
     * Stays null until initCastSession runs with a podcast, or until onResume fetches the
     * instance.
     */
    VideoCastManager castManager;
    private VideoCastConsumer castCallback;
    private MediaInfo mediaInfo;
    protected MediaInfo remoteMediaInfo;

    /**
     * Convenience overload that takes both ids from the episode.
     */
    public static void start(Context context, Episode episode, String[] episodeIds) {
        startWithIds(context, episode.getId(), episode.getPodcast_id(), episodeIds);
    }

    /**
     * The three extra keys set here are the ones readIntentExtras reads back.
     */
    public static void startWithIds(Context context, String episode_id, String podcast_id, String[] episodeIds) {
        Intent intent = new Intent(context, AudioPlayerActivity.class);
        intent.putExtra("episode_id", episode_id);
        intent.putExtra("podcast_id", podcast_id);
        intent.putExtra("episode_id_queue", episodeIds);
        context.startActivity(intent);
    }

    boolean hasHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    /**
     * Remote playback is tried first. If it starts, the cast manager opens its own controller,
     * this activity finishes and the local service is told to close. Otherwise local playback is
     * requested.
     */
    private void startPlayback(Bundle savedInstanceState) {
        initCastSession();
        boolean playing = false;
        try {
            // checkConnectivity can throw when there is no usable connection, and the catch turns
            // that into local playback. When castManager is still null because there was no
            // podcast, the exception is caught the same way.
            castManager.checkConnectivity();
            playing = playOnRemotePlayback();
            if (playing) {
                castManager.onTargetActivityInvoked(this);
                this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!playing) {
            // A non-null bundle means the activity is being recreated, for example after rotation,
            // so play is not requested a second time. onSaveInstanceState always writes a bundle.
            if (savedInstanceState == null) {
                AudioPlayerService.requestPlay(episodeId);
            }
            // The playlist is sent on every creation, even a recreation, as long as the queue has
            // at least one id.
            if (episodeQueue != null && episodeQueue.length > 0)
                AudioPlayerService.requestPlaylist(this.episodeId, this.podcastId, this.episodeQueue);
        } else {
            AudioPlayerService.requestClose();
        }
    }

    /**
     * The extension, file name and path are used only for the storage check and the log line. The
     * enqueue call uses this.episodeId rather than the passed episode's id.
     */
    private void enqueueDownload(Episode episode, Context context) {
        String url = episode.getMedia_url();
        String extension = AppUtil.getFileExtension(url);
        String fileName = episode.getId() + extension;
        String path = AppUtil.getEpisodeFilePath(context, episode, episode.getPodcast_id());
        // A null path means no usable storage location, so a toast is shown and nothing is queued.
        if (path == null) {
            AppUtil.showToast(R.string.storage_error, context);
            return;
        }
        Logger.e(">>>>enqueueDownload:" + fileName + "|" + path + "|url=" + url);
        DownloaderService.enqueueWithWifiCheck(this, this.episodeId);
    }

    /**
     * The null check covers calls made before the views are bound.
     */
    private void hideBuffering() {
        if (bufView != null) {
            bufView.setVisibility(View.GONE);
            btPlayPause.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Without a podcast, mediaInfo stays null, and playOnRemotePlayback then returns false without
     * touching the cast device.
     */
    private void initCastSession() {
        if (podcast != null) {
            mediaInfo = CastMediaHelper.buildMediaInfo(episode, podcast);
            castManager = VideoCastManager.getInstance();
            createCastCallback();
            castManager.addMediaRouterButton(routeButton);
        }
    }

    /**
     * A missing intent or missing extras, or an id with no row in the database or a failed
     * lookup, finishes the activity. finish() does not stop onCreate, so initViews and
     * refreshHeader still run with a null episode. Database exceptions are printed.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            episodeId = getIntent().getExtras().getString("episode_id");
            podcastId = getIntent().getExtras().getString("podcast_id");
            episodeQueue = getIntent().getExtras().getStringArray("episode_id_queue");
            try {
                PodcastDbManager databaseManager = PodcastDbManager.getInstance();
                episode = databaseManager.getEpisode(episodeId);
                if (episode == null) {
                    Logger.e("Exception in AudioPlayerActivity:No episode information!");
                    AudioPlayerActivity.this.finish();
                    return;
                }
                episodeIdTag = episode.getId_tag();

                Logger.e("in audioplayer episode = " + episode.toString());

                podcast = databaseManager.getPodcast(episode.getPodcast_id());

                if (podcast != null)
                    Logger.e("in audioplayer podcast = " + podcast.toString());
                else
                    Logger.e("in audioplayer podcast = null!!!");

            } catch (Exception e) {
                e.printStackTrace();
                if (episode == null) {
                    AudioPlayerActivity.this.finish();
                }
            }
        } else {
            Logger.e("invalid param!");
            AudioPlayerActivity.this.finish();
        }
    }

    /**
     * Written by buildQueueItems and read straight after by playOnRemotePlayback. If the current
     * episode is not in the queue, it keeps its previous value, which starts at 0.
     */
    private int queueStartIndex = 0;

    /**
     * Builds one cast queue item per id in episodeQueue. Ids that fail with DbException are
     * skipped. Returns null
     * when nothing was built, which callers treat as "no remote playback".
     */
    private MediaQueueItem[] buildQueueItems() {
        MediaQueueItem[] mediaQueueItems = null;
        List<MediaInfo> infos = new ArrayList<>();
        if (episodeQueue != null && episodeQueue.length > 0) {
            for (int i = 0; i < episodeQueue.length; i++) {
                try {
                    // A DbException only drops this id. With a queue [a, b, c] where a fails and b
                    // is current, infos becomes [b, c] and queueStartIndex is 0.
                    Episode epi = PodcastDbManager.getInstance().getEpisode(episodeQueue[i]);
                    MediaInfo info = CastMediaHelper.buildMediaInfo(epi, podcast);
                    if (epi.getId().equals(episode.getId())) {
                        // The index in infos, so ids skipped earlier do not shift the start item.
                        queueStartIndex = infos.size();
                    }
                    infos.add(info);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }

        if (infos.size() > 0) {
            mediaQueueItems = new MediaQueueItem[infos.size()];
            for (int i = 0; i < infos.size(); i++) {
                MediaQueueItem.Builder builder = new MediaQueueItem.Builder(infos.get(i));
                // Each item starts on its own after the previous one, and the receiver preloads it
                // 10 seconds before that.
                builder.setAutoplay(true);
                builder.setPreloadTime(10.0);
                mediaQueueItems[i] = builder.build();
            }
            Logger.e("mediaQueueItems.length = " + mediaQueueItems.length);
        }
        return mediaQueueItems;
    }

    private View.OnClickListener menuClickListener = new MenuClickListener(this);

    /**
     * One shared listener handles every menu entry, including cancel.
     */
    private void initMorePopup() {
        morePopupView = LayoutInflater.from(this).inflate(R.layout.more_pop_win_view, null);
        downloadMenu = (ListItemMenu) morePopupView.findViewById(R.id.download_menu);
        downloadMenu.setOnClickListener(menuClickListener);
        likeMenu = (ListItemMenu) morePopupView.findViewById(R.id.like_menu);
        likeMenu.setOnClickListener(menuClickListener);
        chromecastMenu = (ListItemMenu) morePopupView.findViewById(R.id.chromecast_menu);
        chromecastMenu.setEnabled(true);
        chromecastMenu.setOnClickListener(menuClickListener);
        morePopupView.findViewById(R.id.share_menu).setOnClickListener(menuClickListener);

        View vCancel = morePopupView.findViewById(R.id.cancel_menu);
        vCancel.setOnClickListener(menuClickListener);

        // The popup is as wide as the screen and as tall as its content.
        morePopup = new PopupWindow(morePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopup.setFocusable(true);
        // A non-null background lets touches outside the popup and the back key dismiss it.
        morePopup.setBackgroundDrawable(new BitmapDrawable());
        morePopup.setAnimationStyle(R.style.popwin_menu_anim);

    }


    /**
     * Needs episode and podcast from readIntentExtras, because the pager adapter is built from
     * them here.
     */
    private void initViews() {
        hideKeyboard();
        leftBtn.setOnClickListener(finishClickListener);
        pagerAdapter = new APlayerTopPagerAdapter(this, episode, podcast);
        vpTop.setAdapter(pagerAdapter);
        vpTop.addOnPageChangeListener(pageChangeListener);
        // Progress events and buffer events both report values on this 0–100 scale.
        skBar.setMax(100);
        skBar.setOnSeekBarChangeListener(seekBarListener);

        Logger.e("sdk version = " + Build.VERSION.SDK_INT);

        // The speed button and the podcast-info button take turns in one place: speed on Android M
        // and newer, podcast info on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.e("sdk version 0");
            btSpeed.setVisibility(View.VISIBLE);
            btPdcInfo.setVisibility(View.GONE);
        } else {
            Logger.e("sdk version 1");
            btSpeed.setVisibility(View.GONE);
            btPdcInfo.setVisibility(View.VISIBLE);
        }
        initMorePopup();
    }

    /**
     * Set only to true, either here or never, so once remote playback has started the method keeps
     * returning true.
     */
    boolean remotePlaybackStarted = false;

    /**
     * Returns true when the cast device is, or is now, playing this episode. If no media is loaded
     * on the receiver, or the loaded media's custom data carries another episode_id, the queue
     * helper is reset and a fresh queue is handed to App.loadCastQueue, starting at
     * queueStartIndex. If this episode is already loaded, only the cast controller is opened. Any
     * exception shows a cast error and returns the earlier value of the flag.
     */
    final boolean playOnRemotePlayback() {
        Logger.e("playOnRemotePlayback is reached.");
        if (mediaInfo != null) {
            try {
                boolean isMediaLoaded = castManager.isRemoteMediaLoaded();
                if (!isMediaLoaded || (isMediaLoaded && !episode.getId().equals(castManager.getRemoteMediaInformation().getCustomData().getString("episode_id")))
                        ) {
                    Logger.e("========isRemoteMediaLoaded false");
                    CastQueueHelper.getInstance().reset();
                    MediaQueueItem[] mediaQueueItems = buildQueueItems();
                    // A null array means no queue item could be built, so remote playback is not
                    // reported as started.
                    if (mediaQueueItems != null) {
                        ((App) getApplicationContext()).loadCastQueue(mediaQueueItems, queueStartIndex);
                        remotePlaybackStarted = true;
                    }
                } else {
                    Logger.e("========isRemoteMediaLoaded true");
                    castManager.onTargetActivityInvoked(this);
                    remotePlaybackStarted = true;
                }
            } catch (Exception e) {
                CastMediaHelper.showCastError(this, e);
            }
        }
        return remotePlaybackStarted;
    }

    /**
     * Opens comments with the last flag true; the icon handler below passes false.
     */
    @OnClick(R.id.tv_comment_edit)
    public void onEnterCommentsWithInput(View view){
        Logger.i("on comment edit");
        if(episode != null)
            CommentsActivity.start(this, episodeId, episode.getId_tag(), true);
    }

    @OnClick(R.id.iv_comments)
    public void onEnterComments(View view) {
        Logger.i("on comments");
        if (episode != null)
            CommentsActivity.start(this, episodeId, episode.getId_tag(), false);
    }

    /**
     * The icons are refreshed each time the popup opens, because download state and like state can
     * change while it is closed.
     */
    @OnClick(R.id.bt_more_menu)
    public void onMoreAction(View view) {
        morePopup.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
        updateDownloadIcon();
        updateLikeIcon();
    }

    @OnClick(R.id.bt_pdcinfo)
    public void onEnterPdc(View view) {
        if (podcast != null && episode != null) {
            PodcastActivity.start(this, podcast.getId(), podcast.getId_tag());
        }
    }

    /**
     * The service toggles play and pause; the new icon comes back through a PlayerStateEvent.
     */
    @OnClick(R.id.bt_play_pause)
    public void onPlayPauseClick(View view) {
        Logger.i("=====onPlayPauseClick====");
        AudioPlayerService.requestTogglePlay();
    }

    /**
     * The skip distance is the one shown on the buttons by updateSkipLabels.
     */
    @OnClick(R.id.bt_back_step)
    public void onSeekBack(View view) {
        Logger.i("===onSeekBack====");
        AudioPlayerService.requestSeekBack();
    }

    @OnClick(R.id.bt_forward_step)
    public void onSeekForward(View view) {
        Logger.i("===onSeekForward====");
        AudioPlayerService.requestSeekForward();
    }

    @OnClick(R.id.bt_speed)
    public void onSpeed(View view) {
        showSpeedDialog();
    }

    @OnClick(R.id.sleep_alarm)
    public void onSleepTimer(View view) {
        Intent intent = new Intent();
        intent.setClass(AudioPlayerActivity.this, SleepAlarmActivity.class);
        startActivity(intent);
    }

    /**
     * Shares only when the podcast, episode title and share link are all present. The text changes
     * when isMyPodcastId reports the episode's podcast as the user's own.
     */
    public void onShare(View view) {
        Logger.e("in audio player:onShare" + episode.toString());
        if (podcast != null) {
            if (episode != null && episode.getTitle() != null && episode.getShare_link() != null) {
                String shareText = MyPodcastIdUtils.isMyPodcastId(this, episode.getPodcast_id())
                        ? String.format("I published my new episode %s, please check it out.\n%s", episode.getTitle(),
                        episode.getShare_link())
                        : String.format("I love %s | %s, let's play it!\n%s", podcast.getTitle(), episode.getTitle(),
                        episode.getShare_link());
                ShareUtil.shareText(this, shareText);
            }
        }
    }

    private void updateDownloadIcon() {
        // Only the SUCCESS state shows the downloaded icon; any other state, including one still
        // running, shows the plain download icon.
        if (episode.getState() == HttpHandler.State.SUCCESS) {
            downloadMenu.setMenuIcon(R.mipmap.player_icon_downloaded);
        } else {
            downloadMenu.setMenuIcon(R.mipmap.player_icon_download);
        }
    }

    private void updateLikeIcon() {
        // An is_like of 0 means not liked, and any other value shows the liked icon.
        if (episode.getIs_like()== 0) {
            likeMenu.setMenuIcon(R.mipmap.pdc_popmenu_like_menu_icon);
        } else {
            likeMenu.setMenuIcon(R.mipmap.pdc_popmenu_liked_menu_icon);
        }
    }


    private void updateSkipLabels() {
        if (btBack != null && btForward != null) {
            // Integer division by 1000, so a stored 30000 shows "30" and 1500 shows "1" on both
            // buttons.
            int skip = SharedPrefs.getSkbValue(this) / 1000;
            btBack.setText(skip + "");
            btForward.setText(skip + "");
        }
    }

    /**
     * Called from onCreate and again when a state event switches episodes. It needs pagerAdapter
     * from initViews. A null podcast shows a fixed "Audio Player" title.
     */
    private void refreshHeader() {
        pdcTitle.setText(podcast ==null?"Audio Player":podcast.getTitle());
        epiTitle.setText(episode == null?"": episode.getTitle());
        pagerAdapter.setEpisode(episode);
        mGroup.setVisibility(View.GONE);
        updateSkipLabels();
        loadBackground();
    }


    private void createCastCallback() {
        castCallback = new AudioPlayerCastCallback(this);
    }

    private int lastIndex = 0;

    private void showBuffering() {
        if (bufView != null) {
            bufView.setVisibility(View.VISIBLE);
            btPlayPause.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Progress event. getProgress is the bar value (the bar max is 100), getPosition the elapsed
     * position and getDuration the duration. When the duration is not beyond the position (unknown or
     * zero), the bar shows 0 and the remaining time is hidden. Seeking is disabled while
     * getPlayerDuration is 0 or less.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerProgressEvent event) {
        Logger.e("==PlayerProgressEvent==" + event.getProgress());
        if (!userSeeking) {
            if (skBar != null) {
                // With a duration of 0 and a position of 5000, the bar is set to 0 rather than to
                // the event's progress.
                if (event.getDuration() > event.getPosition())
                    skBar.setProgress(event.getProgress());
                else
                    skBar.setProgress(0);
                if (event.getPlayerDuration() <= 0) {
                    Logger.e("skBar.setEnabled(false)");
                    skBar.setEnabled(false);
                } else {
                    Logger.e("skBar.setEnabled(true)");
                    skBar.setEnabled(true);
                }
            }
            if (tvCurTime != null) {
                tvCurTime.setText(AppUtil.formatDuration(event.getPosition()));
            }
            if (tvLeftTime != null) {
                // A duration equal to the position still shows the label, with a remaining time of
                // 0.
                if (event.getDuration() < event.getPosition()) {
                    tvLeftTime.setVisibility(View.INVISIBLE);
                } else {
                    tvLeftTime.setVisibility(View.VISIBLE);
                    tvLeftTime.setText(AppUtil.formatDuration(event.getDuration() - event.getPosition()));
                }

            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadingEvent event) {
        // The local copy keeps the null check and the update on the same object. The file name is
        // compared with the episode id.
        final Episode episode = this.episode;
        String fileName = event.getFileName();
        if (episode != null && episode.getId().equals(fileName))
            episode.setState(HttpHandler.State.valueOf(event.getState()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntEvent event) {
        Logger.e("==PlayerBufferEvent==" + event.getValue());
        if (skBar != null) {
            // The secondary progress shows how much is buffered, on the same 0–100 scale as the
            // main progress.
            skBar.setSecondaryProgress(event.getValue());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BooleanEvent event) {
        if (event.getValue()) {
            this.buffering = true;
            showBuffering();
        } else {
            this.buffering = false;
            hideBuffering();
        }
    }

    /**
     * Switches the shown episode when the service reports a different one, then sets the spinner,
     * play/pause icon, speed button, time labels and error toast from the numeric state. An event
     * without an episode closes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerStateEvent event) {
        Logger.e("==PlayerStateEvent==state=" + event.toString());
        if (event.getEpisode() != null && !event.getEpisode().getId().equals(episodeId)) {//change episode update views
            Logger.e("==PlayerStateEvent==episode=" + event.getEpisode().toString());

            episodeId = event.getEpisode().getId();

            try {
                episode = PodcastDbManager.getInstance().getEpisode(episodeId);
                // The podcast is reloaded only when the new episode belongs to a different
                // podcast. Any exception in this block is ignored, which leaves the header showing
                // the earlier episode.
                if (episode != null && !episode.getPodcast_id().equals(podcast.getId())) {
                    podcast = PodcastDbManager.getInstance().getPodcast(episode.getPodcast_id());
                }
                if (episode != null && podcast != null) {
                    refreshHeader();
                }
            } catch (Exception e) {
            }
        }
        // Only state 2 shows the spinner; every other state hides it.
        if (event.getState() == 2) {
            bufView.setVisibility(View.VISIBLE);
            btPlayPause.setVisibility(View.INVISIBLE);
        } else {
            bufView.setVisibility(View.GONE);
            btPlayPause.setVisibility(View.VISIBLE);
        }
        // Only state 3 shows the pause icon; every other state shows the play icon.
        if (event.getState() == 3) {
            btPlayPause.setImageResource(R.mipmap.pause);
        } else {
            btPlayPause.setImageResource(R.mipmap.play);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            speedIndex = event.getSpeedIndex();
            Logger.e("speedIndex = " + speedIndex);
            // Floats are compared with a 0.001 tolerance. A speed of 1.0 gets white text on the
            // plain background, and any other speed gets black text on the highlighted background.
            if (Math.abs(AudioPlayer.SPEED_VALUES[speedIndex] - 1.0f) < 0.001) {
                btSpeed.setTextColor(ContextCompat.getColor(this, R.color.white));
                btSpeed.setBackgroundResource(R.mipmap.play_speed_1);
            } else {
                btSpeed.setTextColor(ContextCompat.getColor(this, R.color.black));
                btSpeed.setBackgroundResource(R.mipmap.play_speed);
            }
            btSpeed.setText(AudioPlayer.SPEED_LABELS[speedIndex]);
        }
        // In state 4 the right label shows the full duration, not the remaining time.
        if (event.getState() == 4) {
            tvCurTime.setText(AppUtil.formatDuration(event.getPosition()));
            tvLeftTime.setText(AppUtil.formatDuration(event.getDuration()));
        }
        // State 2 clears both progress bars and both labels before showing the spinner.
        if (event.getState() == 2) {
            skBar.setProgress(0);
            skBar.setSecondaryProgress(0);
            tvCurTime.setText(AppUtil.formatDuration(0L));
            tvLeftTime.setText(AppUtil.formatDuration(0L));
            showBuffering();
        }
        // State -1 shows the error text, if there is any, centred, and stops the spinner.
        if (event.getState() == -1) {
            if (!TextUtils.isEmpty(event.getErrorMsg()))
                AppUtil.showGravityToast(event.getErrorMsg(), this, Gravity.CENTER);
            hideBuffering();
        }
        if (event.getEpisode() == null) {
            AudioPlayerActivity.this.finish();
        }
    }

    /**
     * Undoes onResume's add and increment, so the cast UI counter stays balanced.
     */
    @Override
    protected void onPause() {
        castManager.removeVideoCastConsumer(castCallback);
        castManager.decrementUiCounter();
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        userSeeking = false;
        // The instance is fetched again here because initCastSession skips it when there is no
        // podcast, and onPause needs it.
        castManager = VideoCastManager.getInstance();
        castManager.addVideoCastConsumer(castCallback);
        castManager.incrementUiCounter();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writing any value makes the bundle non-null on recreation, which is what keeps
        // startPlayback from requesting play again.
        outState.putBoolean("is_playing", false);
    }

    @Override
    protected void onDestroy() {
        if (castManager != null) {
            castCallback = null;
        }
        super.onDestroy();
    }

    /**
     * The order matters. Binding comes before any view access, extras before initViews (the
     * adapter needs episode and podcast), initViews before refreshHeader (pagerAdapter), and
     * startPlayback last (it needs the episode, podcast and route button).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
        refreshHeader();
        startPlayback(savedInstanceState);
    }


    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Asks the service for its current state, which arrives as a PlayerStateEvent now that
        // this activity is registered.
        AudioPlayerService.requestState();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        // morePopup is created in onCreate, so it exists by the time onStop runs.
        if (morePopup.isShowing()) {
            morePopup.dismiss();
        }
        super.onStop();
    }

    /**
     * Loads two blurred layers: the podcast logo, whose source is cached on disk, and the episode
     * logo drawn on top. Each shows a thumbnail at one tenth of the size first. BlurTransformation
     * is given radius 25 and sampling 2.
     */
    private void loadBackground() {
        if (episode == null) {
            Logger.e("the aplayer data is null, initBackground");
        } else {
            if (podcast != null) {
                DrawableTypeRequest<String> podcastBgRequest = Glide.with(this).load(podcast.getLogo());
                podcastBgRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                podcastBgRequest.thumbnail(0.1f);
                podcastBgRequest.bitmapTransform(new BlurTransformation(this, 25, 2));
                podcastBgRequest.into(ivPlayerPdcBg);
            }

            DrawableTypeRequest<String> episodeBgRequest = Glide.with(this).load(episode.getLogo());
            episodeBgRequest.thumbnail(0.1f);
            episodeBgRequest.bitmapTransform(new BlurTransformation(this, 25, 2));
            episodeBgRequest.into(ivPlayerBg);
        }
    }

    /**
     * SUCCESS and the running states only show a toast. Every other state queues the download and
     * returns after its own toast, so the shared toast below is skipped.
     */
    public void onDownload(View view) {
        if (this.episode != null) {
            HttpHandler.State state = this.episode.getState();
            Logger.e("State state = " + state);
            String msg;
            switch (state) {
                case SUCCESS:
                    msg = getString(R.string.already_downloaded);
                    break;
                case LOADING:
                case WAITING:
                case STARTED:
                    msg = getString(R.string.added_to_downloading_list);
                    break;
                default:
                    enqueueDownload(this.episode, App.appContext);
                    AppUtil.showGravityToast(getString(R.string.added_to_downloading_list), this, Gravity.CENTER);
                    return;
            }
            AppUtil.showGravityToast(msg, this, Gravity.CENTER);
        }
    }

    /**
     * A new popup is built on each call. It is focusable because of the last constructor argument,
     * starts with the current speed marked, and is shown 140 dp above the bottom edge.
     */
    private void showSpeedDialog() {
        View popupWinView = LayoutInflater.from(this).inflate(R.layout.player_speed_dialog, null);
        SpeedDialogHolder viewHolder = new SpeedDialogHolder(this, popupWinView);
        speedPopup = new PopupWindow(popupWinView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        speedPopup.setContentView(popupWinView);
        viewHolder.updateSpeed(AudioPlayer.SPEED_VALUES[speedIndex]);
        speedPopup.setBackgroundDrawable(new BitmapDrawable());
        speedPopup.setAnimationStyle(R.style.popwin_menu_anim);
        speedPopup.setOutsideTouchable(true);
        speedPopup.showAtLocation(llRoot, Gravity.BOTTOM, 0, AppUtil.dip2px(this, 140));
        speedPopup.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Created on the first toggleLike call and reused after that.
     */
    private EpisodeRepository episodeRepository = null;
    /**
     * Flips the like flag locally and redraws the icon before the repository call. A returned
     * subscription is handed to addSubscription.
     */
    public void toggleLike() {
        if (episode.getIs_like() == 0) {
            episode.setIs_like(1);
        } else {
            episode.setIs_like(0);
        }
        updateLikeIcon();
        if(episodeRepository==null) {
            episodeRepository = new EpisodeRepository();
        }
        Subscription subscription = episodeRepository.toggleLike(episode, null);
        if(subscription != null) {
            addSubscription(subscription);
        }
    }
}
