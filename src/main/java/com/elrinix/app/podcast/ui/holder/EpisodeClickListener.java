/*
 * On a row tap, posts an EnterPlayerEvent with the holder's current episode id to the default
 * EventBus, leaving the response to its subscribers.
 */
package com.elrinix.app.podcast.ui.holder;

import android.view.View;

import com.elrinix.app.podcast.event.EnterPlayerEvent;

import org.greenrobot.eventbus.EventBus;

class EpisodeClickListener implements View.OnClickListener {
  final EpisodeHolder holder;

  EpisodeClickListener(EpisodeHolder target) {
    this.holder = target;
  }

  @Override
  public void onClick(View view) {
    EventBus.getDefault().post(new EnterPlayerEvent(holder.episode.getId()));
  }
}
