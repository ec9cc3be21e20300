/*
 * Looks up each of the search screen's seven views by id and casts it to its field's type, storing
 * it in the activity; findRequiredViewAsType throws if a view is missing or of the wrong type,
 * with the quoted field name in the message. unbind nulls all seven fields and clears its target,
 * so a second call throws. No listeners are attached here; the activity installs its own after
 * binding.
 */
package com.elrinix.app.podcast.ui.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class EpisodeSearchActivity_ViewBinding implements Unbinder {
  private EpisodeSearchActivity target;

  /**
   * Marked for the UI thread, since it reads the view tree.
   */
  @UiThread
  public EpisodeSearchActivity_ViewBinding(EpisodeSearchActivity target, View source) {
    this.target = target;

    target.ivClearQueryText = Utils.findRequiredViewAsType(source, R.id.iv_clear_query_text, "field 'ivClearQueryText'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_searching, "field 'pbLoading'", ProgressBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.pb_search_view, "field 'searchView'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.listview_search_result, "field 'lv'", RecyclerView.class);
    target.rlSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'rlSearchResult'", RelativeLayout.class);
    target.tvEmptyResults = Utils.findRequiredViewAsType(source, R.id.tv_empty_results, "field 'tvEmptyResults'", TextView.class);
  }

  @Override
  public void unbind() {
    EpisodeSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClearQueryText = null;
    target.pbLoading = null;
    target.searchView = null;
    target.btnCancel = null;
    target.lv = null;
    target.rlSearchResult = null;
    target.tvEmptyResults = null;
  }
}
