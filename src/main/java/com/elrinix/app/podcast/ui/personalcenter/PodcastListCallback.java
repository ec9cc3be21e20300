package com.elrinix.app.podcast.ui.personalcenter;

import android.content.Context;
import android.view.View;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.utils.AppUtil;

import java.util.List;

/**
 * Fills the notification settings list with the stored podcasts, then shows each one's switch; with
 * none stored the empty hint is shown.
 */
class PodcastListCallback extends HttpCallback<List<Podcast>> {
    final NotificationSettingsActivity activity;

    PodcastListCallback(NotificationSettingsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Podcast> podcasts) {
        if (podcasts == null || podcasts.size() <= 0) {
            activity.tvEmptyHint.setVisibility(View.VISIBLE);
            return;
        }
        activity.podcasts.clear();
        activity.podcasts.addAll(podcasts);
        activity.adapter.setPodcasts(podcasts);
        activity.showPodcasts(podcasts);
    }

    @Override
    public void onFailure(String error) {
        AppUtil.showToast(error, activity);
    }
}
