/*
 * Error handler that hides the loading bar, still builds the header and episode list from whatever
 * state the activity already holds, then shows the error message.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

import com.elrinix.app.podcast.utils.AppUtil;

import rx.functions.Action1;

class PodcastLoadErrorAction implements Action1<Throwable> {
    final PodcastActivity activity;

    PodcastLoadErrorAction(PodcastActivity activity){
        this.activity = activity;
    }


    @Override
    public void call(Throwable throwable) {
        activity.pbLoading.setVisibility(View.GONE);
        activity.initPodcastHeader();
        activity.updateEpisodeList();
        AppUtil.showToast(throwable.getMessage(), activity);
    }
}
