/*
 * Error path of fetchPodcastInfo: hides the loading spinner and shows the throwable's message as a
 * toast.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

import com.elrinix.app.podcast.utils.AppUtil;

import rx.functions.Action1;

class PodcastInfoErrorHandler implements Action1<Throwable> {
    final PodcastActivity activity;

    PodcastInfoErrorHandler(PodcastActivity podcastActivity) {
        this.activity = podcastActivity;
    }

    @Override
    public void call(Throwable throwable) {
        this.activity.pbLoading.setVisibility(View.GONE);
        AppUtil.showToast(throwable.getMessage(), this.activity);
    }
}
