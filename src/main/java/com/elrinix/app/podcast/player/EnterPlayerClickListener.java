/*
 * Dialog button handler that carries an episode and its queue through a confirmation dialog. On
 * any click, whatever the button index, it starts playback through PlayerLauncher.startPlayback.
 */
package com.elrinix.app.podcast.player;

import android.content.Context;
import android.content.DialogInterface;

import com.elrinix.app.podcast.model.Episode;

final class EnterPlayerClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final Episode episode;
    final String[] queue;
    EnterPlayerClickListener(Context context, Episode episode, String[] queue) {
        this.context = context;
        this.episode = episode;
        this.queue = queue;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlayerLauncher.startPlayback(context, episode, queue);
    }
}
