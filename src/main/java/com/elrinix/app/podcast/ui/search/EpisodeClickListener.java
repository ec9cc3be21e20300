/*
 * Plays the tapped search result: the adapter item at the clicked position is passed to the
 * activity's playEpisode.
 */
package com.elrinix.app.podcast.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

class EpisodeClickListener implements BaseQuickAdapter.OnItemClickListener {
  final EpisodeSearchActivity activity;

  EpisodeClickListener(EpisodeSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Logger.i("position = %d", position);
    activity.playEpisode(activity.episodeAdapter.getItem(position));
  }
}
