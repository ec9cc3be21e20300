/*
 * Routes clicks on one view to NotificationSettingsActivity.onAllOff; Butter Knife's
 * DebouncingOnClickListener ignores further clicks until the current one has been handled.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AllOffClickBinding extends DebouncingOnClickListener {
	final NotificationSettingsActivity_ViewBinding binding;
	final NotificationSettingsActivity activity;

    AllOffClickBinding(NotificationSettingsActivity_ViewBinding viewBinding, NotificationSettingsActivity notificationSettingsActivity) {
            binding = viewBinding;
            activity = notificationSettingsActivity;
        }

        @Override
        public void doClick(View view) {
            // Passes the clicked view unchanged to the activity's handler.
            this.activity.onAllOff(view);
        }
}
