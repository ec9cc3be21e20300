package com.elrinix.app.podcast.bgservice;

import rx.functions.Action1;

/**
 * Logs an error that reaches the subscriber; upload errors are already caught in StatsUploadFunc.
 */
class StatsErrorAction implements Action1<Throwable> {

  final PlayingStatsUploader uploader;
  StatsErrorAction(PlayingStatsUploader uploader) {
    this.uploader = uploader;
  }
  @Override
  public void call(Throwable throwable) {
    b.h.a.b_2.b("sendOnePlayingStats:%s", throwable);

  }
}
