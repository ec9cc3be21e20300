/*
 * Lists the podcasts of one category, or of no category when the category_id extra is absent, and
 * routes notification intents to episode players or to comments. onCreate binds the layout, builds
 * the title bar, drawer and adapter, and registers for EventBus. It starts FollowingSyncService
 * only when the intent has no action extra, and handleNotification runs last, and again from
 * onNewIntent. onResume reloads from the server once lastRefreshTime is older than
 * PbConf.CHANNEL_LIST_TIMEOUT seconds, and refreshUi stamps that time when it gets a non-empty
 * list. Episodes open through openEpisodeIfAllowed, which checks the network before openEpisode
 * starts the screens.
 */
package com.elrinix.app.podcast.ui.home;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.base.CommonBaseActivity;
import com.elrinix.app.podcast.bgservice.FollowingSyncService;
import com.elrinix.app.podcast.databinding.ChannelsDrawerBinding;
import com.elrinix.app.podcast.event.FlagEvent;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.player.PlayerLauncher;
import com.elrinix.app.podcast.sync.GcmTokenUpdater;
import com.elrinix.app.podcast.sync.PodcastRepository;
import com.elrinix.app.podcast.ui.comments.CommentsActivity;
import com.elrinix.app.podcast.ui.customized.ListItemMenu;
import com.elrinix.app.podcast.ui.favorite.FavoriteActivity;
import com.elrinix.app.podcast.ui.history.PlayHistoryActivity;
import com.elrinix.app.podcast.ui.newhome.HomePageActivity;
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

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

public class ChannelsActivity extends CommonBaseActivity {


    /**
     * Data-binding object for activity_channels, set first in onCreate; view access in this class
     * goes through it or through fields copied from it.
     */
    ChannelsDrawerBinding binding;

    // header menu
    private ListItemMenu menu;
    /**
     * Divider that goes with the suggest-topic menu; initViews hides both and nothing in this
     * class shows them again.
     */
    private View suggestTopicDivider;

    // Activity title bar
    private TitleBar titleBar;

    private ChannelsAdapter adapter;


    DrawerLayout drawerLayout;
    /**
     * Handed to the layout as its menuViewModel in onCreate.
     */
    private ChannelsNavigationHelper navigationHelper;

    /**
     * Last non-empty list given to refreshUi; it stays null until then, and onResume reloads
     * new-episode counts only once it is set.
     */
    private List<Podcast> podcasts;

    /**
     * Time in ms of the last non-empty refresh; it starts at 0, so the first onResume finds the
     * list stale and calls refreshFromServer.
     */
    long lastRefreshTime;

    /**
     * Read from the category_id extra in onCreate and null when started without it; it is used in
     * the fetchChannels cache key and in both server requests.
     */
    String categoryId = null;

    /**
     * Starts this screen for the given category; onCreate reads the id back into categoryId.
     */
    public static void launch(String id, Context context) {
        final Intent intent = new Intent(context, ChannelsActivity.class);
        intent.putExtra("category_id", id);
        context.startActivity(intent);
    }


    /**
     * Does nothing without an action extra. newEpisode and showEpisode load the episode and open
     * it, new_comment_received opens the episode's comments, and any other action is ignored.
     */
    private void handleNotification(final Intent intent) {
        Logger.i("handleNotification");
        String action = intent.getStringExtra("action");
        if(action == null){
            Logger.i(" action is null!");
            return;
        }

        Logger.i("action is not newEpisode:%s", action);

        if(action.equalsIgnoreCase("newEpisode") || action.equalsIgnoreCase("showEpisode")) {
            String episode_id = intent.getStringExtra("episode_id");
            String episode_id_tag = intent.getStringExtra("episode_id_tag");
            String podcast_id = intent.getStringExtra("podcast_id");
            String podcast_id_tag = intent.getStringExtra("podcast_id_tag");

            Logger.i("in channels activity:%s,%s,%s,%s", episode_id, episode_id_tag, podcast_id, podcast_id_tag);

            // The empty string only starts a one-item chain: ChannelsEpisodeLoader maps it using
            // the four ids, and the result goes to ChannelsEpisodeLoadAction with the action, or
            // any error goes to ChannelsErrorAction.
            binding.loadingBar.setVisibility(View.VISIBLE);
            //获取单集详情
            addSubscription(Observable.just("")
                            .map(new ChannelsEpisodeLoader(this,episode_id, podcast_id, podcast_id_tag, episode_id_tag))
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(new ChannelsEpisodeLoadAction(this, action),new ChannelsErrorAction(this))
            );
        }
        else if(action.equalsIgnoreCase("new_comment_received")){
            String episode_id = intent.getStringExtra("episode_id");
            String episode_id_tag = intent.getStringExtra("episode_id_tag");
            Logger.i("episode id:%s, episode id tag:%s", episode_id, episode_id_tag);

            CommentsActivity.start(this, episode_id, episode_id_tag, false);
        }
    }





    /**
     * Builds a podcast-page intent and a player intent. Audio episodes go to AudioPlayerActivity
     * by id, with empty playlist extras. Other episodes are passed whole as a serializable extra,
     * to PdfReaderActivity when AppUtil.isPdfEpisode holds and to VPlayerActivity otherwise. from
     * must be non-null, and any value other than newEpisode or showEpisode starts nothing.
     */
    private void openEpisode(Episode episode, String from) {
        Intent podcastIntent = new Intent(this, PodcastActivity.class);
        podcastIntent.putExtra("podcast_id", episode.getPodcast_id());
        podcastIntent.putExtra("podcast_id_tag", episode.getPodcast_id_tag());
        podcastIntent.putExtra("from","");

        Intent playIntent;
        if (AppUtil.isAudioEpisode(episode)) {
            Logger.i("enterPlayer:Audio");
            playIntent = new Intent(this, AudioPlayerActivity.class);
            playIntent.putExtra("episode_id", episode.getId());
            playIntent.putExtra("playlistType", "");
            playIntent.putExtra("playlist_id", "");
        } else {
            Logger.i("enterPlayer:Video");
            playIntent = new Intent(this, AppUtil.isPdfEpisode(episode) ? PdfReaderActivity.class : VPlayerActivity.class);
            Bundle args = new Bundle();
            args.putSerializable("episode", episode);
            playIntent.putExtras(args);
        }


        if(from.equalsIgnoreCase("newEpisode")) {
            // startActivities puts the last intent on top, so Back from the player lands on the
            // podcast page instead of this list.
            startActivities(new Intent[]{podcastIntent, playIntent});
        }
        else if(from.equalsIgnoreCase("showEpisode")){
            startActivity(playIntent);
        }
    }


    /**
     * Checks run in order. If the episode needs a download and there is no network, a toast is
     * shown. If streaming on the current network is not allowed, EpisodeDialogClickListener asks
     * for confirmation, holding the episode and from. Otherwise the episode opens at once. When
     * needsDownload is false, neither check applies.
     */
    final void openEpisodeIfAllowed(Episode episode, String from){
        //无网络时，所选的episode不能播放
        if(PlayerLauncher.needsDownload(episode,this) && !AppUtil.isNetworkAvailable(this)){
            AppUtil.showToast(getString(R.string.no_network), this);
            return;
        }

        //使用流量时，需用户确认
        if(PlayerLauncher.needsDownload(episode, this) && !AppUtil.isStreamingNetworkAllowed(this)){
            AppUtil.showConfirmDialog(this, getString(R.string.cellular_warning), true, new EpisodeDialogClickListener(this, episode, from));
            return;
        }

        //网络正常
        openEpisode(episode, from);

    }

    /**
     * Static bridge that lets other classes in the package reach the private openEpisode, without
     * the network checks of openEpisodeIfAllowed.
     */
    static void callOpenEpisode(ChannelsActivity activity, Episode episode, String from) {
        activity.openEpisode(episode, from);
    }

    static void callUpdatePodcastList(ChannelsActivity activity, List list) {
        activity.updatePodcastList(list);
    }

    /**
     * dismissDialog closes this dialog and clears the reference on every onPause.
     */
    AlertDialog dialog = null;

    private void updatePodcastList(List<Podcast> podcastList){
    }

    /**
     * Reads each podcast's count from the preference count_new_episode_of_<id>; for example, id 42
     * reads count_new_episode_of_42. The whole id-to-count map is then passed to the adapter, and
     * a repeated id keeps the later count.
     */
    private void loadEpisodeCounts(List<Podcast> podcasts) {
        Map<String, Integer> counts = new HashMap<>();
        for(int i=0; i<podcasts.size(); i++) {
            int nCount = SharedPrefs.getIntPrefOrDefault(this, String.format("count_new_episode_of_%s", podcasts.get(i).getId()));
            counts.put(podcasts.get(i).getId(), nCount);
            Logger.i("count = %d", nCount);
        }
        adapter.updateNewEpisodeCounts(counts);
    }

    /**
     * A null or empty list hides the channel list and shows the empty hint with the user name. It
     * leaves podcasts and lastRefreshTime unchanged, so the next onResume past the timeout asks
     * the server again.
     */
    final void refreshUi(final List<Podcast> list){
        if (list != null && list.size() > 0) {
            Logger.i("refresh ui: list.size > 0");
            //load existing data
            binding.channelList.setVisibility(View.VISIBLE);
            binding.emptyHint.setVisibility(View.GONE);
            podcasts = list;
            adapter.updatePodcasts(podcasts);
            loadEpisodeCounts(podcasts);
            if(podcasts != null && podcasts.size() > 0) {
                lastRefreshTime = System.currentTimeMillis();
            }
        } else {
            Logger.i("refresh ui: list.size <= 0");
            binding.channelList.setVisibility(View.GONE);
            binding.emptyHint.setVisibility(View.VISIBLE);
            binding.emptyHint.setText(String.format(getString(R.string.no_podcasts_available), SharedPrefs.getUserName()));
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * Unless forced, any stored value under the per-category key skips the request and only hides
     * the loading bar. Otherwise loadCompanyPodcasts fetches the list with
     * ChannelsRefreshCallback.
     */
    final void fetchChannels(boolean force){
        String channelCacheKey = "company_channels_update_time";
        if(categoryId != null){
            // The id is appended with no separator, so category 7 checks
            // company_channels_update_time7.
            channelCacheKey = "company_channels_update_time" + categoryId;
        }

        Logger.i("channelCacheKey = %s", channelCacheKey);
        if(!force && AppPrefs.getInstance(this).getString(channelCacheKey) != null){
            binding.loadingBar.setVisibility(View.GONE);
        } else {
            addSubscription(PodcastRepository.loadCompanyPodcasts(categoryId, new ChannelsRefreshCallback(this, this)));
        }
    }


    @Override
    public void onBackPressed() {
        // Close the navigation drawer when the back button is pressed
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            // Returning here keeps the activity open; Back reaches super only when the drawer is
            // closed.
            return;
        }
        super.onBackPressed();
    }


    /**
     * Clicks on both title bar buttons go to ChannelsTitleClickListener.
     */
    private void initTitleBar(){
        titleBar.setDisplay(5);
        titleBar.init(R.drawable.btn_pdc_icon, R.mipmap.search_icon,
                R.string.title_bar_title);
        titleBar.setTitleColor(ContextCompat.getColor(this, R.color.white));
        titleBar.setListener(new ChannelsTitleClickListener(this));

    }



    private void initViews(){
        menu = binding.menuSuggestTopic;
        suggestTopicDivider = binding.suggestTopicDivider;
        menu.setVisibility(View.GONE);
        suggestTopicDivider.setVisibility(View.GONE);
    }


    /**
     * binding must be set before initTitleBar and initViews, which read views from it. The adapter
     * must exist before refreshUi or loadEpisodeCounts can run. handleNotification runs last, so
     * the loading bar is ready when it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_channels);

        categoryId = getIntent().getStringExtra("category_id");
        Logger.i("category id = %s", categoryId);

        drawerLayout = binding.drawer;
        titleBar = binding.titleBar;

        initTitleBar();
        initViews();

        adapter = new ChannelsAdapter(this);

        binding.channelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.channelList.setAdapter(adapter);

        navigationHelper = new ChannelsNavigationHelper(this);
        binding.setMenuViewModel(navigationHelper);

        // Paired with unregister in onDestroy; this lets onEventMainThread receive FlagEvent.
        EventBus.getDefault().register(this);

        //update following podcast list from server
        if(getIntent().getStringExtra("action") == null) {
            // A launch from a notification action skips this sync; onNewIntent never reaches it.
            Logger.i("sync following podcasts");
            startSyncService();
        }

        // Uploads only when Play Services are present and SharedPrefs.isGcmTokenUpdate is true.
        if(ActivityUtils.isPlayServicesAvailable(this) && SharedPrefs.isGcmTokenUpdate()) {
            Logger.i("need update fcm token");
            uploadFcmToken();
        }


        Logger.i("oncreate");
        handleNotification(getIntent());
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any FlagEvent, delivered on the main thread, reapplies the orientation setting to this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagEvent event) {
        Logger.e("ScreenRotationEvent");
        ActivityUtils.applyScreenOrientation(this);
    }

    /**
     * Maps the clicked view's id to a screen. Unknown ids only log, and the drawer closes in every
     * case.
     */
    public void onNavigationItemSelected(View view) {

        Intent toIntent = null;
        int id = view.getId();
        if (id == R.id.like_menu) {
            toIntent = new Intent(this, FavoriteActivity.class);
            startActivity(toIntent);
        } else if (id == R.id.playhistory_menu) {
            toIntent = new Intent(this, PlayHistoryActivity.class);
            startActivity(toIntent);
        } else if (id == R.id.settings_menu) {
            toIntent = new Intent(this, SettingsActivity.class);
            startActivity(toIntent);
        } else if (id == R.id.category_menu) {
            startActivity(new Intent(this, CategoryActivity.class));
        } else if (id == R.id.home_page_menu) {
            startActivity(new Intent(this, HomePageActivity.class));
        } else {
            Logger.i( "===on navigation item selected==");
        }
        drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras before the notification is
        // handled.
        setIntent(intent);
        Logger.i("onNewIntent");
        handleNotification(intent);
    }



    /**
     * With no network, nothing starts and nothing retries.
     */
    private void startSyncService(){
        if(AppUtil.isNetworkAvailable(this)) {
            Intent service = new Intent(getApplicationContext(), FollowingSyncService.class);
            startService(service);
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open dialog when the screen leaves the foreground.
        dismissDialog();
    }

    /**
     * Uses the saved token and falls back to FirebaseInstanceId when it is empty. updateGcmToken
     * takes no argument, so the local token and the access token only gate the call, which is
     * skipped if either one is empty.
     */
    private void uploadFcmToken(){
        String gcmToken = SharedPrefs.getGcmToken();
        Logger.i("fcm token:%s", gcmToken);
        if(TextUtils.isEmpty(gcmToken)) {
            gcmToken = FirebaseInstanceId.getInstance().getToken();
            Logger.i("fcm token is null, get again token = %s", gcmToken);
        }

        String accessToken = SharedPrefs.getAccessToken(this);
        if (!TextUtils.isEmpty(gcmToken) && !TextUtils.isEmpty(accessToken)) {
            new GcmTokenUpdater().updateGcmToken();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        long currentTime = System.currentTimeMillis();

        // The timeout is in seconds, and multiplying by 1000L gives milliseconds in long
        // arithmetic. For example, a timeout of 600 reloads once more than 600000 ms have passed
        // since the last non-empty refresh.
        if((currentTime-lastRefreshTime) > PbConf.CHANNEL_LIST_TIMEOUT*1000L){
            refreshFromServer();
        }

        // Counts live in preferences, so they are read again on each resume once a list exists.
        if (podcasts != null) {
            loadEpisodeCounts(podcasts);
        }

        // Clears the launcher icon badge count.
        ShortcutBadger.removeCount(this);
    }

    /**
     * Shows the loading bar, then loads podcasts for categoryId with ChannelsPodcastsCallback
     * receiving the result.
     */
    private void refreshFromServer(){
        binding.loadingBar.setVisibility(View.VISIBLE);

        Subscription subscription = PodcastRepository.loadPodcastsByCategory(categoryId, new ChannelsPodcastsCallback(this, this));
        subscriptions.add(subscription);
    }
}
