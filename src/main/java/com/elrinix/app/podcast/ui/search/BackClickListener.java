/*
 * Closes the search screen when cancel is tapped; overridePendingTransition is called right after
 * finish so that this close uses the given animations.
 */
package com.elrinix.app.podcast.ui.search;

import android.view.View;

import com.elrinix.app.lenovo.R;

class BackClickListener implements View.OnClickListener {
  final EpisodeSearchActivity activity;

  BackClickListener(EpisodeSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
    activity.overridePendingTransition(R.anim.fade_forward, R.anim.slide_out_right);
  }
}
