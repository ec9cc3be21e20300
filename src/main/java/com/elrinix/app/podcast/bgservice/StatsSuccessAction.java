/*
 * Next callback of the reportPlayingStats chain; it logs the status code, where 0 means the stats
 * were null or the upload threw.
 */
package com.elrinix.app.podcast.bgservice;

import rx.functions.Action1;
import com.orhanobut.logger.Logger;

class StatsSuccessAction implements Action1<Integer> {

  final PlayingStatsUploader uploader;
  StatsSuccessAction(PlayingStatsUploader uploader) {
    this.uploader = uploader;
  }
  @Override
  public void call(Integer code) {
    Logger.i("sendOnePlayingStats:%d",code);
  }
}
