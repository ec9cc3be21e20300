/*
 * Forwards a play or pause tap to AboveKeyguardActivity.onPlayPauseClick; the ButterKnife
 * debouncing base class filters rapid repeat clicks before doClick runs.
 */
package com.elrinix.app.podcast.ui.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayPauseClickListener extends DebouncingOnClickListener{
	final AboveKeyguardActivity_ViewBinding binding;
	final AboveKeyguardActivity activity;

	PlayPauseClickListener(AboveKeyguardActivity_ViewBinding binding, AboveKeyguardActivity target){
		super();
		this.binding=binding;
		this.activity=target;
	}

	@Override
	public void doClick(View view) {
		activity.onPlayPauseClick(view);
	}
}
