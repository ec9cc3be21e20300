/*
 * Handles a channel refresh result for ChannelsActivity. Both outcomes hide the loading bar, and a
 * failure also shows the error as a toast.
 */
package com.elrinix.app.podcast.ui.home;

import android.content.Context;
import android.view.View;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.utils.AppUtil;

import java.util.List;

class ChannelsRefreshCallback extends HttpCallback<List<Podcast>> {

        final ChannelsActivity activity;

        ChannelsRefreshCallback(ChannelsActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void onFailure(String error) {
            activity.binding.loadingBar.setVisibility(View.GONE);
            AppUtil.showToast(error, activity);
        }

        @Override
        public void onSuccess(List<Podcast> channels) {
            activity.binding.loadingBar.setVisibility(View.GONE);
            // The list is passed on without a null or empty check, so callUpdatePodcastList and
            // refreshUi both receive it as delivered, in that order.
            ChannelsActivity.callUpdatePodcastList(activity, channels);
            activity.refreshUi(channels);
        }
    }
