/*
 * Maps the speed dialog's seek bar to a playback speed. The label updates on every change, the
 * player service gets the speed only for user drags, and the value is saved to preferences when
 * the drag ends.
 */
package com.elrinix.app.podcast.ui.player;

import android.content.Context;
import android.widget.SeekBar;

import com.elrinix.app.podcast.player.AudioPlayerService;
import com.elrinix.app.podcast.utils.SharedPrefs;

import com.orhanobut.logger.Logger;

class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SpeedDialogHolder holder;
    final Context context;

    SpeedSeekBarListener(SpeedDialogHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Speed is progress / 10 + 0.5: progress 0 gives 0.5x, 5 gives 1.0x and 15 gives 2.0x.
        holder.tvCurSpeed.setText((progress / 10F + 0.5f) + "x");

        if(fromUser) {
            AudioPlayerService.requestSpeed(progress / 10F + 0.5f);

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        float speed = seekBar.getProgress() / 10F + 0.5f;
        Logger.d("speed value:%f", speed);
        SharedPrefs.putFloatPref(context, "playing_speed_value", speed);
    }
}
