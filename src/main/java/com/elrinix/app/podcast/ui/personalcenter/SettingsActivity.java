/*
 * onCreate binds the views, shows the stored delete-played flag, attaches the click listeners, and
 * fills the rows through refreshSettings. It then registers with EventBus and for the local login
 * broadcast, and onDestroy undoes both registrations. Every change made on this screen writes its
 * preference first and then calls refreshSettings, which rereads all stored values. The storage
 * screen's result and any IndexEvent also lead to refreshSettings.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.base.BaseActivity;
import com.elrinix.app.podcast.download.DownloaderService;
import com.elrinix.app.podcast.event.FlagEvent;
import com.elrinix.app.podcast.event.IndexEvent;
import com.elrinix.app.podcast.player.AudioPlayerService;
import com.elrinix.app.podcast.ui.customized.ListItemMenu;
import com.elrinix.app.podcast.utils.ActivityUtils;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.elrinix.app.podcast.utils.StorageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.orhanobut.logger.Logger;

/**
 * Settings: new episode notifications, storage location, downloads over mobile data, the kept
 * downloaded count, deleting played episodes, and log out.
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.lmNewEpisodesNotification)
    ListItemMenu lmNewEpisodesNotification;
    @BindView(R.id.lmStorageLocation)
    ListItemMenu lmStorageLocation;
    @BindView(R.id.lmCellularControl)
    ListItemMenu lmCellularControl;
    @BindView(R.id.count_unplayed)
    ListItemMenu lmUnplayedCount;
    @BindView(R.id.if_delete_played_btn)
    CompoundButton swDeletePlayed;
    @BindView(R.id.bt_signup_or_logout)
    Button btLogout;

    /**
     * The delete-played preference as read in onCreate.
     */
    boolean ifDeletePlayedEpisodeFlag;

    /**
     * decUnplayed goes from no limit to this count, then one fewer each tap.
     */
    private static final int TOP_UNPLAYED_COUNT = 5;
    /**
     * Lets onActivityResult tell the storage screen's answer apart from other results.
     */
    private int storageRequestCode = 100;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only hears login broadcasts
     * while the screen exists.
     */
    private LoginBroadcastReceiver loginReceiver = new LoginBroadcastReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContentLayout(R.layout.activity_settings);
        // Must run after the layout is inflated so the bound ids exist, and before any bound field
        // is used.
        ButterKnife.bind(this);
        getTitleBar().setDisplay(5);
        getTitleBar().init(R.drawable.back_btn_bg, 0, R.string.settings);
        getTitleBar().setListener(new SettingsTitleListener(this));
        // The same default as DownloadRemover reads.
        ifDeletePlayedEpisodeFlag = SharedPrefs.getBooleanPref(this, "if_del_played_episode", true);
        // The switch is set before its listener is attached, so showing the stored value does not
        // fire DeletePlayedSwitchListener.
        swDeletePlayed.setChecked(ifDeletePlayedEpisodeFlag);
        swDeletePlayed.setOnCheckedChangeListener(new DeletePlayedSwitchListener(this));
        btLogout.setOnClickListener(new LogoutClickListener(this));
        refreshSettings();
        findViewById(R.id.lm_license_credits).setOnClickListener(new LicenseClickListener(this));
        EventBus.getDefault().register(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter(PbConf.LOGIN_BROADCAST));
    }

    /**
     * Shows the storage location the storage screen has chosen; it always answers RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == storageRequestCode) {
            refreshSettings();
        }
    }

    @Override
    protected void onDestroy() {
        // Both unregistrations come before super.onDestroy, matching the two registrations in
        // onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the stored values in the rows.
     */
    private void refreshSettings() {
        // The storage row shows the path StorageUtil reports, not a value stored on this screen.
        lmStorageLocation.setMenuInfo(StorageUtil.getDownloadStoragePath());
        lmCellularControl.setMenuInfo(getString(SharedPrefs.getAllowCellular(this) ? R.string.on : R.string.off));
        int keepUnplayed = SharedPrefs.getIntPref(this, "keep_unplayed_count_key", PbConf.MAX_UNPLAYED_COUNT);
        // MAX_UNPLAYED_COUNT is the stored value that means no limit, so it shows as text while
        // any other count shows as its number.
        lmUnplayedCount.setMenuInfo(keepUnplayed == PbConf.MAX_UNPLAYED_COUNT ? getString(R.string.no_limit) : String.valueOf(keepUnplayed));
    }

    @OnClick(R.id.lmNewEpisodesNotification)
    public void onNotificationSettings(View view) {
        NotificationSettingsActivity.start(this);
    }

    @OnClick(R.id.lmStorageLocation)
    public void onStorageLocation(View view) {
        SelectStorageActivity.start(this, storageRequestCode);
    }

    /**
     * Turns downloading over mobile data on or off.
     */
    @OnClick(R.id.lmCellularControl)
    public void lmCellularControl(View view) {
        // Stores the opposite of what getAllowCellular reports, then refreshSettings reads it back
        // through getAllowCellular to relabel the row.
        SharedPrefs.putBooleanPref(this, "allow_cellular", !SharedPrefs.getAllowCellular(this));
        refreshSettings();
    }

    /**
     * Keeps one downloaded episode fewer per podcast; below one it goes back to no limit.
     */
    @OnClick(R.id.count_unplayed)
    public void decUnplayed(View view) {
        int keepUnplayed = SharedPrefs.getIntPref(this, "keep_unplayed_count_key", PbConf.MAX_UNPLAYED_COUNT);
        // Tapping repeatedly cycles no limit, 5, 4, 3, 2, 1, then back to no limit; any stored
        // value at or below 1, such as 0, also goes back to no limit.
        if (keepUnplayed == PbConf.MAX_UNPLAYED_COUNT) {
            keepUnplayed = TOP_UNPLAYED_COUNT;
        } else if (keepUnplayed <= 1) {
            keepUnplayed = PbConf.MAX_UNPLAYED_COUNT;
        } else {
            keepUnplayed--;
        }
        SharedPrefs.putIntPref(this, "keep_unplayed_count_key", keepUnplayed);
        refreshSettings();
    }

    /**
     * Stops what the account still plays or downloads before its tokens are cleared.
     */
    void beforeLogout() {
        Logger.i("before logout");
        AudioPlayerService.requestClose();
        DownloaderService.stopDownloader(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IndexEvent event) {
        refreshSettings();
    }

    /**
     * Screen rotation callback
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagEvent event) {
        // Applies the orientation setting to this screen again when the event arrives.
        ActivityUtils.applyScreenOrientation(this);
    }
}
