/*
 * Connects NotificationSettingsActivity to its layout by looking up the channel list and empty
 * hint by id and assigning them to the activity's fields. It also attaches debouncing click
 * listeners to the all-on and all-off views, which forward to onAllOn and onAllOff. The quoted
 * description strings only label the field or method in the error that ButterKnife's required-view
 * lookups throw when an id is missing. unbind clears the fields and detaches the listeners.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class NotificationSettingsActivity_ViewBinding implements Unbinder {
    private NotificationSettingsActivity target;

    /**
     * The clickable views are kept here only so that unbind can detach their listeners, because
     * the activity has no fields for them.
     */
    private View allOnView;
    private View allOffView;

    @UiThread
    public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target, View source) {
        this.target = target;

        target.rvChannelsList = Utils.findRequiredViewAsType(source, R.id.rv_channel_list, "field 'rvChannelsList'",
            RecyclerView.class);
        target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'",
            TextView.class);
        allOnView = Utils.findRequiredView(source, R.id.tv_all_on, "method 'onAllOn'");
        allOnView.setOnClickListener(new AllOnClickBinding(this, target));
        allOffView = Utils.findRequiredView(source, R.id.tv_all_off, "method 'onAllOff'");
        allOffView.setOnClickListener(new AllOffClickBinding(this, target));
    }

    @Override
    public void unbind() {
        NotificationSettingsActivity target = this.target;
        // target is nulled right after this check, so a second unbind call always throws instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChannelsList = null;
        target.tvEmptyHint = null;

        // Detaching the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        allOnView.setOnClickListener(null);
        allOnView = null;
        allOffView.setOnClickListener(null);
        allOffView = null;
    }

    /**
     * DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
     * thread, so a quick double tap calls onAllOn once.
     */
    private static class AllOnClickBinding extends DebouncingOnClickListener {
        private NotificationSettingsActivity activity;

        public AllOnClickBinding(NotificationSettingsActivity_ViewBinding binding,
                                 NotificationSettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.onAllOn(view);
        }
    }

    private static class AllOffClickBinding extends DebouncingOnClickListener {
        private NotificationSettingsActivity activity;

        public AllOffClickBinding(NotificationSettingsActivity_ViewBinding binding,
                                  NotificationSettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.onAllOff(view);
        }
    }
}
