/*
 * Error handler that hides the activity's loading bar and shows the throwable's message as a
 * toast.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

import com.elrinix.app.podcast.utils.AppUtil;

import rx.functions.Action1;

class PodcastErrorAction implements Action1<Throwable> {
    final PodcastActivity activity;

    PodcastErrorAction(PodcastActivity activity){
        this.activity = activity;
    }


    @Override
    public void call(Throwable throwable) {
        activity.pbLoading.setVisibility(View.GONE);
        AppUtil.showToast(throwable.getMessage(), activity);
    }
}
