/*
 * Routes clicks on one view to NotificationSettingsActivity.onAllOn; Butter Knife's
 * DebouncingOnClickListener ignores further clicks until the current one has been handled.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AllOnClickBinding extends DebouncingOnClickListener {
    final NotificationSettingsActivity activity;
	final NotificationSettingsActivity_ViewBinding binding;

    AllOnClickBinding(NotificationSettingsActivity_ViewBinding viewBinding, NotificationSettingsActivity notificationSettingsActivity) {
            binding = viewBinding;
            activity = notificationSettingsActivity;
        }

        @Override
        public void doClick(View view) {
            // Passes the clicked view unchanged to the activity's handler.
            this.activity.onAllOn(view);
        }
}
