/*
 * Empties the query box, drops every stored result and tells the adapter to redraw, so the list
 * shows nothing; setting the text also fires the text watcher.
 */
package com.elrinix.app.podcast.ui.search;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
  final EpisodeSearchActivity activity;

  ClearClickListener(EpisodeSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.searchView.setText("");
    activity.episodes.clear();
    activity.episodeAdapter.notifyDataSetChanged();
  }
}
