/*
 * Keeps the settings activity's delete-played flag and its stored preference in step with a
 * switch.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.widget.CompoundButton;

import com.elrinix.app.podcast.utils.SharedPrefs;

class DeletePlayedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    DeletePlayedSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The in-memory flag is set first and that same value is saved under
        // if_del_played_episode. With no isPressed check, programmatic setChecked calls also
        // rewrite the preference.
        this.activity.ifDeletePlayedEpisodeFlag = isChecked;
        SharedPrefs.putBooleanPref(this.activity, "if_del_played_episode", this.activity.ifDeletePlayedEpisodeFlag);
    }
}
