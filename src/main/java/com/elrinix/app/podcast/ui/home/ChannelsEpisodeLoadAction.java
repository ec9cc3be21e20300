/*
 * Rx subscriber that hides ChannelsActivity's loading bar once ChannelsEpisodeLoader finishes and
 * hands a non-null episode with its action to openEpisodeIfAllowed. A null result only hides the
 * bar.
 */
package com.elrinix.app.podcast.ui.home;

import android.view.View;

import com.elrinix.app.podcast.model.Episode;
import com.orhanobut.logger.Logger;

import rx.functions.Action1;

class ChannelsEpisodeLoadAction implements Action1<Episode> {

        final ChannelsActivity activity;
        final String action;

        ChannelsEpisodeLoadAction(ChannelsActivity activity, String action) {
            this.activity = activity;
            this.action = action;
        }
        @Override
        public void call(Episode episode) {
            Logger.i("call = %s", episode);
            activity.binding.loadingBar.setVisibility(View.GONE);
            if (episode != null)
                activity.openEpisodeIfAllowed(episode, action);
        }
    }
