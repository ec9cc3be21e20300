/*
 * Runs a search almost at once when the keyboard's search key is pressed, using the activity's
 * shared search runnable with a 10 ms delay instead of the typing debounce.
 */
package com.elrinix.app.podcast.ui.search;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
  final EpisodeSearchActivity activity;

  EditorActionListener(EpisodeSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      activity.pendingQuery = v.getText().toString().trim();
      // Removing the queued runnable first leaves only one search pending, so a debounced search
      // from typing is not run as well.
      activity.handler.removeCallbacks(activity.searchRunnable);
      activity.pbLoading.setVisibility(View.INVISIBLE);
      activity.handler.postDelayed(activity.searchRunnable, 10);
      return true;
    }
    return false;
  }
}
