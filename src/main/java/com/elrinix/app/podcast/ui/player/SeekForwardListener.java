/*
 * Forwards a seek-forward tap to AboveKeyguardActivity.onSeekForward; the ButterKnife debouncing
 * base class filters rapid repeat clicks before doClick runs.
 */
package com.elrinix.app.podcast.ui.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SeekForwardListener extends DebouncingOnClickListener{
    final AboveKeyguardActivity_ViewBinding binding;
    final AboveKeyguardActivity activity;
    SeekForwardListener(AboveKeyguardActivity_ViewBinding binding, AboveKeyguardActivity target){
        super();
        this.binding=binding;
        this.activity=target;
    }

    @Override
    public void doClick(View view) {
        activity.onSeekForward(view);
    }
}
