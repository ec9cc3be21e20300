/*
 * Error callback of the reportPlayingStats chain. Upload exceptions are already caught in
 * StatsUploadFunc, so this logs only other failures in the chain.
 */
package com.elrinix.app.podcast.bgservice;

import rx.functions.Action1;
import com.orhanobut.logger.Logger;

class StatsErrorAction implements Action1<Throwable> {

  final PlayingStatsUploader uploader;
  StatsErrorAction(PlayingStatsUploader uploader) {
    this.uploader = uploader;
  }
  @Override
  public void call(Throwable throwable) {
    Logger.e("sendOnePlayingStats:%s", throwable);

  }
}
