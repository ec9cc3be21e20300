/*
 * Looks up the podcast screen's views in the given source view, stores them in PodcastActivity's
 * fields and wires three clicks to its methods; unbind later clears all of it. The constructor and
 * unbind each run once, in that order, and a second unbind fails.
 */
package com.elrinix.app.podcast.ui.home;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.widget.TitleBar;

/**
 * Binds the podcast screen's views and sends clicks on the order hint, the remove-filters button
 * and the filter button to the matching methods.
 */
public class PodcastActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private PodcastActivity target;

  /**
   * The three click views are kept only so unbind can detach their listeners.
   */
  private View orderHintView;

  private View removeFiltersView;

  private View filterView;

  /**
   * Runs on the main thread with the inflated layout as source. Utils.findRequiredView throws
   * IllegalStateException naming the field when an id is missing, so a layout change that drops
   * one of these ids fails here at once.
   */
  @UiThread
  public PodcastActivity_ViewBinding(final PodcastActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // This view is both a field and a click target, so it is found untyped, cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.ll_order_hint_container, "field 'orderHintContainer' and method 'onClickOrderHintView'");
    target.orderHintContainer = Utils.castView(view, R.id.ll_order_hint_container, "field 'orderHintContainer'", ConstraintLayout.class);
    orderHintView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after the
    // current one, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOrderHintView(p0);
      }
    });
    target.ivBlurBg = Utils.findRequiredViewAsType(source, R.id.ivBlurBg, "field 'ivBlurBg'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'ivLogo'", ImageView.class);
    target.rlEpisodesListContainer = Utils.findRequiredViewAsType(source, R.id.rl_content_container, "field 'rlEpisodesListContainer'", ConstraintLayout.class);
    target.rvEpisodes = Utils.findRequiredViewAsType(source, R.id.rv_episodes, "field 'rvEpisodes'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.mTvToolTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_title, "field 'mTvToolTitle'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.pdc_title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_podcast_desc_title, "field 'tvTitle'", TextView.class);
    // Found only for its click, so no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.btn_remove_filters, "method 'onRemoveFilter'");
    removeFiltersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter_btn, "method 'showFiltersDialog'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFiltersDialog(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PodcastActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.orderHintContainer = null;
    target.ivBlurBg = null;
    target.ivLogo = null;
    target.rlEpisodesListContainer = null;
    target.rvEpisodes = null;
    target.pbLoading = null;
    target.mTvToolTitle = null;
    target.titleBar = null;
    target.tvTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through these callbacks.
    orderHintView.setOnClickListener(null);
    orderHintView = null;
    removeFiltersView.setOnClickListener(null);
    removeFiltersView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
