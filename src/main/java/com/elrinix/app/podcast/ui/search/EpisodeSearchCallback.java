/*
 * Applies the result of one episode search to the activity: on success it replaces the shown
 * episodes and picks between the list and the empty-results text, on failure it clears the stored
 * episodes, and on completion it hides the progress bar.
 */
package com.elrinix.app.podcast.ui.search;

import android.content.Context;
import android.view.View;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.json.EpisodeList;
import com.orhanobut.logger.Logger;

class EpisodeSearchCallback extends HttpCallback<EpisodeList> {
  final EpisodeSearchActivity activity;

  final String query;

  final int offset;

  EpisodeSearchCallback(EpisodeSearchActivity activity, Context context, String query,
      int offset) {
    super(context);
    this.activity = activity;
    this.query = query;
    this.offset = offset;
  }

  @Override
  public void onCompleted() {
    Logger.i("on search episodes:complete");
    activity.pbLoading.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onSuccess(EpisodeList episodeList) {
    Logger.i("on search episodes:success, %s", episodeList.toString());
    // lastQuery records only queries that succeeded.
    activity.lastQuery = query;
    activity.rlSearchResult.setVisibility(View.VISIBLE);

    if (episodeList.getEpisodes() != null && episodeList.getEpisodes().size() > 0) {
      // Results replace the stored list even for a later offset, so the list holds one page at a
      // time.
      activity.episodes.clear();
      activity.episodes.addAll(episodeList.getEpisodes());
      activity.episodeAdapter.notifyDataSetChanged();
      if (offset == 0) {
        activity.lv.scrollToPosition(0);
      }
      activity.lv.setVisibility(View.VISIBLE);
      activity.tvEmptyResults.setVisibility(View.GONE);
    } else {
      // A null or empty episode list keeps the old stored results but hides the list and shows the
      // empty-results text.
      activity.lv.setVisibility(View.INVISIBLE);
      activity.tvEmptyResults.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onFailure(String message) {
    Logger.i("on search episodes:failed");
    activity.episodes.clear();
    activity.lv.setAdapter(activity.episodeAdapter);
    activity.episodeAdapter.notifyDataSetChanged();
  }
}
