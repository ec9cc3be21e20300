package com.elrinix.app.podcast.ui.player;

import android.view.View;

/**
 * Sends taps from the bound view to onSeekForward.
 */
class SeekForwardListener extends butterknife.internal.b_2{
    final AboveKeyguardActivity_ViewBinding binding;
    final AboveKeyguardActivity activity;
    SeekForwardListener(AboveKeyguardActivity_ViewBinding seekForwardView, AboveKeyguardActivity target){
        super();
        this.binding=seekForwardView;
        this.activity=target;
    }

    @Override
    public void a(View view) {
        activity.onSeekForward(view);
    }
}
