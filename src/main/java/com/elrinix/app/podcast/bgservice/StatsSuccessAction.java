package com.elrinix.app.podcast.bgservice;

import rx.functions.Action1;

/**
 * Logs the status code of one stats upload; 0 means the upload threw or was not sent.
 */
class StatsSuccessAction implements Action1<Integer> {

  final PlayingStatsUploader uploader;
  StatsSuccessAction(PlayingStatsUploader uploader) {
    this.uploader = uploader;
  }
  @Override
  public void call(Integer code) {
    b.h.a.b_2.c("sendOnePlayingStats:%d",code);
  }
}
