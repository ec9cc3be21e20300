/*
 * Sends one playback record to the engagement endpoint as a signed form map. reportPlayingStats
 * wraps the blocking uploadPlayingStats in an Rx chain that runs on the IO scheduler and delivers
 * the status code, error or completion to logging actions on the main thread. The returned
 * Subscription lets the caller cancel the chain.
 */
package com.elrinix.app.podcast.bgservice;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.model.PlayingStats;
import com.elrinix.app.podcast.utils.SignatureUtils;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayingStatsUploader {

  private final  String  statsKeyPrefix ="YOUR_STATS_SIGNATURE_SALT";

/**
 * Returns the HTTP status code, or 0 when stats is null. Network failures surface as IOException.
 */
final int uploadPlayingStats(PlayingStats stats) throws IOException {
    int code = 0;
    if (stats != null) {
      String access = SharedPrefs.getAccessToken(App.appContext);
      Map<String, String> statsInfoMap = new HashMap<>();
      statsInfoMap.put("a", access);
      statsInfoMap.put("ep", stats.getEpisode_id());
      statsInfoMap.put("et", stats.getEpisode_id_tag());
      statsInfoMap.put("s", stats.getStart_at() + "");
      statsInfoMap.put("e", stats.getEnd_at() + "");
      statsInfoMap.put("t", stats.getPlay_time() + "");
      statsInfoMap.put("d", stats.getDuration() + "");
      // The signed text joins the prefix, token, ids, start, end and play time with underscores.
      // Duration ("d") is sent but is not signed. Because of %d, start, end and play time must be
      // integral, or String.format throws at runtime.
      String textToSign = String.format("%s_%s_%s_%s_%d_%d_%d",
          statsKeyPrefix,
          access,
          stats.getEpisode_id(),
          stats.getEpisode_id_tag(),
          stats.getStart_at(),
          stats.getEnd_at(),
          stats.getPlay_time()
      );
      String signature = SignatureUtils.sign(textToSign);
      Logger.i("signature(2) is = %s", signature);
      statsInfoMap.put("v", signature);
      String url = App.appContext.getString(R.string.engagement_url);
      // execute() blocks, so this must run off the main thread. Only the code is read; non-2xx
      // codes are returned rather than thrown.
      code = RetrofitClient.getApi().uploadsStats(url, statsInfoMap).execute().code();
      Logger.i("status code = %d", code);
    } else {
      Logger.i("no playing stats");
    }
    return code;
  }

  public Subscription reportPlayingStats( PlayingStats stats){

    // StatsUploadFunc turns upload exceptions into code 0, so the error action sees only failures
    // from elsewhere in the chain.
    return Observable.just(stats)
        .map(new StatsUploadFunc(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new StatsSuccessAction(
            this), new StatsErrorAction(
            this), new StatsCompletedAction(
            this));
  }

}
