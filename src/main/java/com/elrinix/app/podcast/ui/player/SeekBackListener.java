/*
 * Forwards a seek-back tap to AboveKeyguardActivity.onSeekBack; the ButterKnife debouncing base
 * class filters rapid repeat clicks before doClick runs.
 */
package com.elrinix.app.podcast.ui.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SeekBackListener extends DebouncingOnClickListener{
    final AboveKeyguardActivity_ViewBinding binding;
    final AboveKeyguardActivity activity;
    SeekBackListener(AboveKeyguardActivity_ViewBinding binding, AboveKeyguardActivity target){
        super();
        this.binding=binding;
        this.activity=target;
    }

    @Override
    public void doClick(View view) {
        activity.onSeekBack(view);
    }
}
