/*
 * Wires a CategoryActivity to its layout. The constructor stores each required view in the
 * activity's fields and reads the column count from resources; unbind clears the view fields once.
 */
package com.elrinix.app.podcast.ui.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.customized.ListItemMenu;
import com.elrinix.app.podcast.widget.TitleBar;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    this.target = target;

    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.lmSuggestTopic = Utils.findRequiredViewAsType(source, R.id.lmSuggestTopic, "field 'lmSuggestTopic'", ListItemMenu.class);
    // The divider is kept as a plain View, so no cast is needed.
    target.lmSuggestTopicDivider = Utils.findRequiredView(source, R.id.lmSuggestTopicDivider, "field 'lmSuggestTopicDivider'");
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
    target.rvCate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rvCate'", RecyclerView.class);
    // The column count comes from an integer resource read through the source view's context, not
    // from a view lookup, so it follows the current configuration.
    target.columnCount =source.getContext().getResources().getInteger(R.integer.category_column_count);
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    // Unbinding twice throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; columnCount is a primitive and keeps its value.
    target.drawer = null;
    target.titleBar = null;
    target.lmSuggestTopic = null;
    target.lmSuggestTopicDivider = null;
    target.tvEmptyHint = null;
    target.pbLoading = null;
    target.rvCate = null;
  }
}
