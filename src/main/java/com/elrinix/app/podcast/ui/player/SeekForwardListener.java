package com.elrinix.app.podcast.ui.player;

import android.view.View;

/**
 * Sends taps from the bound view to onSeekForward.
 */
class SeekForwardListener extends butterknife.internal.DebouncingOnClickListener{
    final AboveKeyguardActivity_ViewBinding binding;
    final AboveKeyguardActivity activity;
    SeekForwardListener(AboveKeyguardActivity_ViewBinding seekForwardView, AboveKeyguardActivity target){
        super();
        this.binding=seekForwardView;
        this.activity=target;
    }

    @Override
    public void doClick(View view) {
        activity.onSeekForward(view);
    }
}
