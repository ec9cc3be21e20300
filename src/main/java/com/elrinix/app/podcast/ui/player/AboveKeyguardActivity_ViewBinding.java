/*
 * Butter Knife binding for AboveKeyguardActivity. The constructor looks up each required view,
 * casts it into the activity's field, and attaches click listeners to the play/pause and two step
 * buttons. A missing or wrongly typed view throws, and the message names the quoted field. The
 * three clickable views are kept so unbind can detach their listeners. unbind nulls the activity's
 * fields and can succeed only once; a second call throws IllegalStateException.
 */
package com.elrinix.app.podcast.ui.player;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.customized.DraggableLayout;
import com.romainpiel.shimmer.ShimmerTextView;

public class AboveKeyguardActivity_ViewBinding implements Unbinder {
	private AboveKeyguardActivity target;
	private View playPauseView;
	private View forwardView;
	private View backView;

	@UiThread
	public AboveKeyguardActivity_ViewBinding( AboveKeyguardActivity target, View source) {
		this.target = target;
		target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_epi_title, "field 'tvTitle'", TextView.class);
		target.skBar = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'skBar'", SeekBar.class);
		// findRequiredView followed by castView keeps the untyped view for listener handling while
		// still giving the field its cast type.
		View playPauseView = Utils.findRequiredView(source, R.id.bt_play_pause, "field 'ivPlayPause' and method 'onPlayPauseClick'");
		target.ivPlayPause = Utils.castView(playPauseView, R.id.bt_play_pause, "field 'ivPlayPause'", ImageView.class);
		this.playPauseView = playPauseView;
		playPauseView.setOnClickListener(new PlayPauseClickListener(this, target));
		View forwardView = Utils.findRequiredView(source, R.id.bt_forward_step, "field 'btStepForward' and method 'onSeekForward'");
		target.btStepForward = Utils.castView(forwardView, R.id.bt_forward_step, "field 'btStepForward'", Button.class);
		this.forwardView = forwardView;
		forwardView.setOnClickListener(new SeekForwardListener(this, target));
		View backView = Utils.findRequiredView(source, R.id.bt_back_step, "field 'btStepBack' and method 'onSeekBack'");
		target.btStepBack = Utils.castView(backView, R.id.bt_back_step, "field 'btStepBack'", Button.class);
		this.backView = backView;
		backView.setOnClickListener(new SeekBackListener(this, target));
		target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
		target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
		target.rootDraggableView = Utils.findRequiredViewAsType(source, R.id.rootDraggableView, "field 'rootDraggableView'", DraggableLayout.class);
		target.tvSlideToUnlock = Utils.findRequiredViewAsType(source, R.id.tvSlideToUnlock, "field 'tvSlideToUnlock'", ShimmerTextView.class);
	}

	@Override
	public void unbind() {
		AboveKeyguardActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first means a repeated unbind fails at the check above.
		this.target = null;

		target.ivLogo = null;
		target.tvTitle = null;
		target.skBar = null;
		target.ivPlayPause = null;
		target.btStepForward = null;
		target.btStepBack = null;
		target.tvCurTime = null;
		target.tvLeftTime = null;
		target.tvTime = null;
		target.tvDate = null;
		target.rootDraggableView = null;
		target.tvSlideToUnlock = null;

		// Removing the listeners stops later clicks from reaching the activity's handlers.
		playPauseView.setOnClickListener(null);
		playPauseView = null;
		forwardView.setOnClickListener(null);
		forwardView = null;
		backView.setOnClickListener(null);
		backView = null;
	}

}
