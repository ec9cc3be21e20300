/*
 * Routes a click on the like menu view to the holder's like method; the debouncing base class
 * filters rapid repeat taps before doClick runs.
 */
package com.elrinix.app.podcast.ui.podcast;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LikeClickListener extends DebouncingOnClickListener {
  final EpisodeDetailDialogHolder_ViewBinding binding;

  final EpisodeDetailDialogHolder holder;

  LikeClickListener(EpisodeDetailDialogHolder_ViewBinding binding,
      EpisodeDetailDialogHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.like();
  }
}
