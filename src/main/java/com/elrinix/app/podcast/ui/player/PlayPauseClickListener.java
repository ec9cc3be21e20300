package com.elrinix.app.podcast.ui.player;

import android.view.View;

/**
 * Sends play/pause taps from the bound view to onPlayPauseClick.
 */
class PlayPauseClickListener extends butterknife.internal.DebouncingOnClickListener{
	final AboveKeyguardActivity_ViewBinding binding;
	final AboveKeyguardActivity activity;

	PlayPauseClickListener(AboveKeyguardActivity_ViewBinding playPauseView, AboveKeyguardActivity target){
		super();
		this.binding=playPauseView;
		this.activity=target;
	}

	@Override
	public void doClick(View view) {
		activity.onPlayPauseClick(view);
	}
}
