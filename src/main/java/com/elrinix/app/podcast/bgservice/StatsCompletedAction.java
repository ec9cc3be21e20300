package com.elrinix.app.podcast.bgservice;

import h.c.a_2;

/**
 * Logs the end of the single-item stats stream.
 */
class StatsCompletedAction implements a_2 {

  final PlayingStatsUploader uploader;
  StatsCompletedAction(PlayingStatsUploader uploader) {
    this.uploader = uploader;
  }
  @Override
  public void call() {
    b.h.a.b_2.c("sendOnePlayingStats:completed");
  }
}
