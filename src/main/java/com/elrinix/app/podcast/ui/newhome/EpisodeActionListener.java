/*
 * Dialog button handler that keeps an episode and an action string and, on click, passes both to
 * HomePageActivity.openEpisode; which button was pressed is not used.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.content.DialogInterface;

import com.elrinix.app.podcast.model.Episode;

final class EpisodeActionListener implements DialogInterface.OnClickListener {

    final HomePageActivity activity;

    final Episode episode;

    final String action;

    EpisodeActionListener(HomePageActivity activity, Episode episode, String action) {
        this.activity = activity;
        this.episode = episode;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomePageActivity.openEpisode(activity, episode, action);
    }

}
