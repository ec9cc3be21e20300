/*
 * Success path of fetchPodcastInfo: always hides the spinner. On a non-null result without an
 * error, it stores the podcast, draws the header and requests a page. An error string is shown as
 * a toast, and a null result does nothing more.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

import com.elrinix.app.podcast.model.json.PodcastInfo;
import com.elrinix.app.podcast.utils.AppUtil;
import com.orhanobut.logger.Logger;

import rx.functions.Action1;

class PodcastInfoSubscriber implements Action1<PodcastInfo> {
    final PodcastActivity activity;

    PodcastInfoSubscriber(PodcastActivity podcastActivity) {
        this.activity = podcastActivity;
    }

    @Override
    public void call(PodcastInfo info) {
        this.activity.pbLoading.setVisibility(View.GONE);
        Logger.i("podcast info = %s", info);
        if (info != null) {
            if (info.getError() == null) {
                this.activity.podcast = info.getPodcast();
                this.activity.initPodcastHeader();
                // The offset is the number of episodes already loaded, so it is 0 on a fresh
                // activity.
                this.activity.loadEpisodes(this.activity.allEpisodesMap.size());
                return;
            }
            AppUtil.showToast(info.getError(), this.activity);
        }
    }
}
