package com.elrinix.app.podcast.ui.player;

import android.view.View;

/**
 * Sends taps from the bound view to onSeekBack.
 */
class SeekBackListener extends butterknife.internal.b_2{
    final AboveKeyguardActivity_ViewBinding binding;
    final AboveKeyguardActivity activity;
    SeekBackListener(AboveKeyguardActivity_ViewBinding seekBackView, AboveKeyguardActivity target){
        super();
        this.binding=seekBackView;
        this.activity=target;
    }

    @Override
    public void a(View view) {
        activity.onSeekBack(view);
    }
}
