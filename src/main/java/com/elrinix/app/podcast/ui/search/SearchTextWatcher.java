package com.elrinix.app.podcast.ui.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import com.orhanobut.logger.Logger;

/**
 * Schedules a debounced search once the text reaches 3 characters and toggles the clear button.
 */
class SearchTextWatcher implements TextWatcher {
  final EpisodeSearchActivity activity;

  SearchTextWatcher(EpisodeSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    /*
     		 * @s: text, @start: start index, @before: old test's length, @count:
		 * text length
		 */
    Logger.i("s = " + s + ", start=" + start + ", before=" + before + ", count=" + count);
    String query = s.toString();
    // Example: typing "abc" posts a search 500 ms later; typing "d" within that time drops it and
    // posts "abcd" instead.
    if (query.length() >= 3) {
      activity.pendingQuery = query;
      activity.handler.removeCallbacks(activity.searchRunnable);
      activity.pbLoading.setVisibility(View.INVISIBLE);
      activity.handler.postDelayed(activity.searchRunnable, activity.debounceDelay);// will be executed after 500 ms.
    } else {
      // Below 3 characters a pending search is dropped and the results area is hidden, but
      // stored results are kept.
      activity.handler.removeCallbacks(activity.searchRunnable);
      activity.rlSearchResult.setVisibility(View.INVISIBLE);
    }

    if (TextUtils.isEmpty(query)) {
      activity.ivClearQueryText.setVisibility(View.GONE);
    } else {
      activity.ivClearQueryText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
