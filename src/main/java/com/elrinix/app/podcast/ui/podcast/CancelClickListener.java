/*
 * Routes a click on the cancel menu view to the holder's cancel method, through the debouncing
 * base class, which filters rapid repeat taps before doClick runs.
 */
package com.elrinix.app.podcast.ui.podcast;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final EpisodeDetailDialogHolder_ViewBinding binding;

  final EpisodeDetailDialogHolder holder;

  CancelClickListener(EpisodeDetailDialogHolder_ViewBinding binding,
      EpisodeDetailDialogHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.cancel();
  }
}
