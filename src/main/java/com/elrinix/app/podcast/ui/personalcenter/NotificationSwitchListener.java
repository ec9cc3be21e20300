/*
 * Saves a per-podcast new-episode notification toggle. The podcast id is read from the switch's
 * tag, so one listener instance can serve many switches.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.widget.CompoundButton;

import com.elrinix.app.podcast.utils.SharedPrefs;

import com.orhanobut.logger.Logger;

class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationSettingsActivity activity;

    NotificationSwitchListener(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // only react to changes made by the user, not to programmatic ones
        if (compoundButton.isPressed()) {
            // The tag must be a String, or the cast throws ClassCastException. A null tag gives
            // the key suffix "null". For id "42", the key is new_episode_notification_switch_42.
            String podcastId = (String) compoundButton.getTag();
            Logger.i("pdc id = %s, checked = %b", podcastId, isChecked);
            SharedPrefs.putBooleanPref(this.activity, "new_episode_notification_switch_" + podcastId, isChecked);
        }
    }
}
