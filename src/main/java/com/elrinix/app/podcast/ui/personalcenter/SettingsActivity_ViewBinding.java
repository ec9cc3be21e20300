package com.elrinix.app.podcast.ui.personalcenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.customized.ListItemMenu;

/**
 * Binds the settings rows and their four click handlers; every id is required.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    private View notificationView;
    private View storageView;
    private View cellularView;
    private View unplayedView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        notificationView = Utils.findRequiredView(source, R.id.lmNewEpisodesNotification, "field 'lmNewEpisodesNotification' and method 'onNotificationSettings'");
        target.lmNewEpisodesNotification = Utils.castView(notificationView, R.id.lmNewEpisodesNotification, "field 'lmNewEpisodesNotification'",
            ListItemMenu.class);
        notificationView.setOnClickListener(new NotificationSettingsClickBinding(this, target));
        storageView = Utils.findRequiredView(source, R.id.lmStorageLocation, "field 'lmStorageLocation' and method 'onStorageLocation'");
        target.lmStorageLocation = Utils.castView(storageView, R.id.lmStorageLocation, "field 'lmStorageLocation'",
            ListItemMenu.class);
        storageView.setOnClickListener(new StorageLocationClickBinding(this, target));
        cellularView = Utils.findRequiredView(source, R.id.lmCellularControl, "field 'lmCellularControl' and method 'lmCellularControl'");
        target.lmCellularControl = Utils.castView(cellularView, R.id.lmCellularControl, "field 'lmCellularControl'",
            ListItemMenu.class);
        cellularView.setOnClickListener(new CellularControlClickBinding(this, target));
        unplayedView = Utils.findRequiredView(source, R.id.count_unplayed, "field 'lmUnplayedCount' and method 'decUnplayed'");
        target.lmUnplayedCount = Utils.castView(unplayedView, R.id.count_unplayed, "field 'lmUnplayedCount'",
            ListItemMenu.class);
        unplayedView.setOnClickListener(new UnplayedClickListener(this, target));
        target.swDeletePlayed = Utils.findRequiredViewAsType(source, R.id.if_delete_played_btn, "field 'swDeletePlayed'",
            CompoundButton.class);
        target.btLogout = Utils.findRequiredViewAsType(source, R.id.bt_signup_or_logout, "field 'btLogout'",
            Button.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lmNewEpisodesNotification = null;
        target.lmStorageLocation = null;
        target.lmCellularControl = null;
        target.lmUnplayedCount = null;
        target.swDeletePlayed = null;
        target.btLogout = null;

        notificationView.setOnClickListener(null);
        notificationView = null;
        storageView.setOnClickListener(null);
        storageView = null;
        cellularView.setOnClickListener(null);
        cellularView = null;
        unplayedView.setOnClickListener(null);
        unplayedView = null;
    }

    /**
     * Debounced forwarder to onNotificationSettings; the binding argument is accepted but not kept.
     */
    private static class NotificationSettingsClickBinding extends DebouncingOnClickListener {
        private SettingsActivity activity;

        public NotificationSettingsClickBinding(SettingsActivity_ViewBinding binding, SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.onNotificationSettings(view);
        }
    }

    /**
     * Debounced forwarder to onStorageLocation; the binding argument is accepted but not kept.
     */
    private static class StorageLocationClickBinding extends DebouncingOnClickListener {
        private SettingsActivity activity;

        public StorageLocationClickBinding(SettingsActivity_ViewBinding binding, SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.onStorageLocation(view);
        }
    }
}
