/*
 * On a tap of a row's download button, logs it and posts an EpisodeViewEvent to the default
 * EventBus with the holder's current episode, the clicked view and a true flag.
 */
package com.elrinix.app.podcast.ui.holder;

import android.view.View;

import com.elrinix.app.podcast.event.EpisodeViewEvent;

import org.greenrobot.eventbus.EventBus;

import com.orhanobut.logger.Logger;

class EpisodeDownloadClickListener implements View.OnClickListener {
  final EpisodeHolder holder;

  EpisodeDownloadClickListener(EpisodeHolder target) {
    this.holder = target;
  }

  @Override
  public void onClick(View view) {
    Logger.d("On the item, download button is clicked.");
    EventBus.getDefault().post(new EpisodeViewEvent(holder.episode, view, true));
  }
}
