/*
 * Finishes the play flow when an episode's podcast was not stored: after the podcast info request
 * it dismisses the activity's progress dialog, then opens the player for the episode on success or
 * shows a loading-failed toast on failure.
 */
package com.elrinix.app.podcast.ui.search;

import android.content.Context;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.json.PodcastInfo;
import com.elrinix.app.podcast.player.PlayerLauncher;
import com.elrinix.app.podcast.utils.AppUtil;

class PodcastInfoCallback extends HttpCallback<PodcastInfo> {
  final EpisodeSearchActivity activity;

  final Episode episode;

  PodcastInfoCallback(EpisodeSearchActivity activity, Context context, Episode episode) {
    super(context);
    this.activity = activity;
    this.episode = episode;
  }

  @Override
  public void onSuccess(PodcastInfo podcastInfo) {
    activity.dismissProgressDialog();
    PlayerLauncher.enterPlayer(activity, episode.getId());
  }

  @Override
  public void onFailure(String message) {
    activity.dismissProgressDialog();
    AppUtil.showToast(R.string.loading_failed, activity);
  }
}
