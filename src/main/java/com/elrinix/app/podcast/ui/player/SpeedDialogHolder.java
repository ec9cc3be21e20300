/*
 * Holds the speed dialog's views, binding them from a given view and attaching a seek bar listener
 * and an apply-to-all toggle listener. updateSpeed loads the apply-all preference into the toggle.
 * When that preference is on, it replaces the passed speed with the stored one. It then maps the
 * speed to seek bar progress.
 */
package com.elrinix.app.podcast.ui.player;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.utils.SharedPrefs;

public class SpeedDialogHolder {
    @BindView(R.id.tv_speed_value)
    TextView tvCurSpeed;
    @BindView(R.id.sk_bar)
    SeekBar skBar;
    @BindView(R.id.tb_keep_speed)
    ToggleButton tb;
    private View view;
    private Context context;

    public SpeedDialogHolder(Context context, View view) {
        this.view = view;
        this.context = context;
        // Binding must run first, because the two listener calls below need skBar and tb to be
        // set.
        ButterKnife.bind(this, this.view);
        skBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this, context));
        tb.setOnCheckedChangeListener(new ApplyAllEpisodesCheckListener(this, context));
    }

    public void updateSpeed(float curSpeed) {
        boolean isApplyAllEpisodes = SharedPrefs.getBooleanPref(context, "playing_speed_value_apply_all_episodes", false);
        tb.setChecked(isApplyAllEpisodes);
        if (isApplyAllEpisodes) {
            curSpeed = SharedPrefs.getFloatPref(context, "playing_speed_value", 0.5f);
        }
        // Progress is the speed times 10, minus 5. For example, 1.0 gives 5, 0.5 (the stored
        // default) gives 0, and 2.0 gives 15. The int cast truncates, so 1.25 gives 7.
        int progress = (int) (curSpeed * 10 - 5);
        Logger.i("speed dialog progress = %d", progress);
        skBar.setProgress(progress);
    }
}
