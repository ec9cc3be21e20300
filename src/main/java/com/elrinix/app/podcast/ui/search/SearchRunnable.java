/*
 * Searches with whatever pendingQuery holds when the runnable fires, always from offset 0.
 */
package com.elrinix.app.podcast.ui.search;

class SearchRunnable implements Runnable {
  final EpisodeSearchActivity activity;

  SearchRunnable(EpisodeSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.search(activity.pendingQuery, 0);
  }
}
