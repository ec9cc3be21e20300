/*
 * Handles the first channel list result for ChannelsActivity. A failure hides the loading bar and
 * shows the error as a toast.
 */
package com.elrinix.app.podcast.ui.home;

import android.content.Context;
import android.view.View;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.utils.AppUtil;

import java.util.List;

class ChannelsPodcastsCallback extends HttpCallback<List<Podcast>> {

        final ChannelsActivity activity;

        ChannelsPodcastsCallback(ChannelsActivity activity, Context context) {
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
            // A null or empty result leaves the current list on screen, but fetchChannels(false)
            // below still runs after any success.
            if (channels != null && channels.size() > 0) {
                activity.refreshUi(channels);
            }

            activity.fetchChannels(false);
        }
    }
