/*
 * Maps one PlayingStats to an HTTP status code by calling the uploader's blocking upload. It runs
 * on whichever scheduler the chain subscribes on, which reportPlayingStats sets to IO.
 */
package com.elrinix.app.podcast.bgservice;

import com.elrinix.app.podcast.model.PlayingStats;
import com.orhanobut.logger.Logger;

import rx.functions.Func1;

class StatsUploadFunc implements Func1<PlayingStats,Integer> {
  final PlayingStatsUploader uploader;
      StatsUploadFunc( PlayingStatsUploader uploader) {
        this.uploader = uploader;
      }

      @Override
      public Integer call(PlayingStats playingStats) {
        int code=0;
        try {
          code = uploader.uploadPlayingStats(playingStats);
        } catch (Exception e) {
          Logger.e("error: %s",e);
        }
        return code;
      }
    }
