package com.elrinix.app.podcast.bgservice;

import rx.functions.Action0;

/**
 * Logs the end of the single-item stats stream.
 */
class StatsCompletedAction implements Action0 {

  final PlayingStatsUploader uploader;
  StatsCompletedAction(PlayingStatsUploader uploader) {
    this.uploader = uploader;
  }
  @Override
  public void call() {
    b.h.a.b_2.c("sendOnePlayingStats:completed");
  }
}
