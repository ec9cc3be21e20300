/*
 * Completion callback of the reportPlayingStats chain; it logs on the main thread once the single
 * upload has finished.
 */
package com.elrinix.app.podcast.bgservice;

import rx.functions.Action0;
import com.orhanobut.logger.Logger;

class StatsCompletedAction implements Action0 {

  final PlayingStatsUploader uploader;
  StatsCompletedAction(PlayingStatsUploader uploader) {
    this.uploader = uploader;
  }
  @Override
  public void call() {
    Logger.i("sendOnePlayingStats:completed");
  }
}
