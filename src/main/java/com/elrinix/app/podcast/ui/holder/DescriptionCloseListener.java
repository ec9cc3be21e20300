/*
 * Forwards clicks on the description popup's close button to the holder's close method, with
 * ButterKnife's debouncing dropping rapid repeat clicks.
 */
package com.elrinix.app.podcast.ui.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DescriptionCloseListener extends DebouncingOnClickListener {
  final DescriptionPopViewHolder_ViewBinding binding;

  final DescriptionPopViewHolder holder;

  DescriptionCloseListener(DescriptionPopViewHolder_ViewBinding binding,
      DescriptionPopViewHolder target) {
    this.binding = binding;
    this.holder = target;
  }

  @Override
  public void doClick(View view) {
    holder.close();
  }
}
