/*
 * Binds the history screen's layout: the public constructor maps the view tree into a five-slot
 * array, and the private constructor passes the title bar, list, empty hint and progress bar to
 * the parent by slot. One dirty word tracks pending work: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings clears it without writing to any view.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.history.HistoryVM;
import com.elrinix.app.podcast.widget.TitleBar;

public class HistoryBindingImpl extends HistoryBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Maps layout ids to slots in the bindings array. Slot 0 is kept for the root, so the size
   * passed to mapBindings is 5, one more than the highest slot.
   */
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.title_bar, 1);
    VIEWS_WITH_IDS.put(R.id.rv_history, 2);
    VIEWS_WITH_IDS.put(R.id.tv_empty_hint, 3);
    VIEWS_WITH_IDS.put(R.id.pb_loading, 4);
  }

  private final LinearLayout layout;

  /**
   * Starts with every bit set, so a pending bind is reported even before the constructor's
   * invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public HistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
        INCLUDES, VIEWS_WITH_IDS));
  }

  private HistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ProgressBar) bindings[4],
        (RecyclerView) bindings[2],
        (TitleBar) bindings[1],
        (TextView) bindings[3]
    );
    this.layout = (LinearLayout) bindings[0];
    this.layout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {

    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {

    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (3 == variableId) {
      setViewModel((HistoryVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HistoryVM ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
