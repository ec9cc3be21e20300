package com.elrinix.app.podcast.ui.player;

import android.view.View;

/**
 * Sends taps from the bound view to onSeekBack.
 */
class SeekBackListener extends butterknife.internal.DebouncingOnClickListener{
    final AboveKeyguardActivity_ViewBinding binding;
    final AboveKeyguardActivity activity;
    SeekBackListener(AboveKeyguardActivity_ViewBinding seekBackView, AboveKeyguardActivity target){
        super();
        this.binding=seekBackView;
        this.activity=target;
    }

    @Override
    public void doClick(View view) {
        activity.onSeekBack(view);
    }
}
