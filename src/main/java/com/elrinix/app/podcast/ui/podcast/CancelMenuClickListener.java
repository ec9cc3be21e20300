/*
 * Forwards a click on the info menu's cancel view to the holder's shared onMenuClick handler,
 * passing the clicked view so the handler can tell which menu item fired.
 */
package com.elrinix.app.podcast.ui.podcast;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelMenuClickListener extends DebouncingOnClickListener {
  final PodcastInfoMenuViewHolder_ViewBinding binding;

  final PodcastInfoMenuViewHolder holder;

  CancelMenuClickListener(PodcastInfoMenuViewHolder_ViewBinding binding,
      PodcastInfoMenuViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onMenuClick(view);
  }
}
