/*
 * Saves the speed dialog's apply-to-all-episodes choice to shared preferences when the user
 * toggles the checkbox.
 */
package com.elrinix.app.podcast.ui.player;

import android.content.Context;
import android.widget.CompoundButton;

import com.elrinix.app.podcast.utils.SharedPrefs;

import com.orhanobut.logger.Logger;

class ApplyAllEpisodesCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SpeedDialogHolder holder;
    final Context context;

    ApplyAllEpisodesCheckListener(SpeedDialogHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Logger.d("apply all episodes:%b", isChecked);
        // isPressed is false for programmatic setChecked calls, so those changes are only logged
        // and never written to preferences.
        if (compoundButton.isPressed()) {
            SharedPrefs.putBooleanPref(context, "playing_speed_value_apply_all_episodes", holder.tb.isChecked());

        }
    }
}
