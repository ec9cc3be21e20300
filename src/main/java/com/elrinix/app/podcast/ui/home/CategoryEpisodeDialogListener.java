package com.elrinix.app.podcast.ui.home;

import android.content.DialogInterface;

import com.elrinix.app.podcast.model.Episode;

/**
 * Dialog button that opens the player for the given episode once the user has confirmed.
 */
class CategoryEpisodeDialogListener implements DialogInterface.OnClickListener {
    final CategoryActivity activity;
    final Episode episode;
    final String action;

    CategoryEpisodeDialogListener(CategoryActivity activity, Episode episode, String action) {
        this.activity = activity;
        this.episode = episode;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pressed button is not checked, so this opens the player from whichever button it is
        // set on.
        activity.enterPlayer(episode, action);
    }
}
