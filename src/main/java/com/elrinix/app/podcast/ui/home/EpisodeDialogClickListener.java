/*
 * Dialog button handler that opens the stored episode through ChannelsActivity.callOpenEpisode
 * with its source. The pressed button is not checked, so it acts the same on any button it is
 * attached to.
 */
package com.elrinix.app.podcast.ui.home;

import android.content.DialogInterface;

import com.elrinix.app.podcast.model.Episode;

class EpisodeDialogClickListener implements DialogInterface.OnClickListener {
        final ChannelsActivity activity;
        final Episode episode;
        final String source;

        EpisodeDialogClickListener(ChannelsActivity activity, Episode episode, String source) {
            this.activity = activity;
            this.episode = episode;
            this.source = source;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ChannelsActivity.callOpenEpisode(activity, episode, source);
        }
    }
