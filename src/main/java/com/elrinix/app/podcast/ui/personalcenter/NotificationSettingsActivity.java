/*
 * Shows one row per podcast with a new-episode notification toggle, plus two buttons that switch
 * every podcast on or off at once. onCreate inflates the layout, binds the views, sets up the
 * title bar and the adapter, then starts an asynchronous podcast load whose subscription is
 * registered with SubscriptionHelper. Each podcast's switch is stored in SharedPrefs under a key
 * built from its id. After the all-on or all-off buttons write those keys, the stored podcast list
 * is replayed through showPodcasts.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.base.BaseActivity;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.sync.PodcastRepository;
import com.elrinix.app.podcast.utils.RxSchedulers;
import com.elrinix.app.podcast.utils.SharedPrefs;

import com.orhanobut.logger.Logger;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsActivity extends BaseActivity {
    @BindView(R.id.rv_channel_list)
    RecyclerView rvChannelsList;
    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;

    boolean initialized = true;
    NotificationSettingsAdapter adapter;
    List<Podcast> podcasts = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationSettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * One listener instance is handed to the adapter and shared by every row's toggle.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new NotificationSwitchListener(this);

    void showPodcasts(List<Podcast> channels) {
        // Observable.from emits each podcast separately, and subscribeOn(Schedulers.io()) runs the
        // emissions and the podcast action on an IO thread rather than the caller's thread.
        Observable.from(channels).subscribeOn(Schedulers.io()).subscribe(new NotificationPodcastAction(this),
            (new NotificationErrorAction(this)));
    }

    private void setAllNotifications(boolean notify) {
        // Acts only on what the podcasts field holds at call time, so with an empty list nothing
        // is written and showPodcasts receives an empty list.
        for (int i = 0; i < podcasts.size(); i++) {
            // The key is the fixed prefix plus the podcast id, so a podcast with id "42" is stored
            // under new_episode_notification_switch_42.
            SharedPrefs.putBooleanPref(this, "new_episode_notification_switch_" + podcasts.get(i).getId(), notify);
        }
        showPodcasts(podcasts);
    }

    @OnClick(R.id.tv_all_on)
    public void onAllOn(View view) {
        Logger.i("all on");
        setAllNotifications(true);
    }

    @OnClick(R.id.tv_all_off)
    public void onAllOff(View view) {
        Logger.i("all off");
        setAllNotifications(false);
    }

    private void initToolbar() {
        getTitleBar().setDisplay(5);
        getTitleBar().init(R.drawable.back_btn_bg, 0, R.string.new_episode_notification);
        getTitleBar().setListener(new NotificationTitleClickListener(this));
    }

    private void initRecyclerView() {
        adapter = new NotificationSettingsAdapter(this, checkedListener);
        rvChannelsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvChannelsList.setHasFixedSize(true);
        rvChannelsList.setAdapter(adapter);
    }

    private void loadPodcasts() {
        // Passes a null category to the repository; the callback receives this activity both as
        // its context and as its owner.
        Subscription subscription = PodcastRepository.loadPodcastsByCategory(null,
            new PodcastListCallback(this, this));
        SubscriptionHelper.add(subscription);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContentLayout(R.layout.activity_notification_settings);
        // Binding must follow inflateContentLayout so the views exist, and must precede
        // initRecyclerView, which dereferences rvChannelsList.
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();
        loadPodcasts();
    }

}
