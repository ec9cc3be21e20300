/*
 * Routes a click on the download menu view to the holder's onDownload method; the debouncing base
 * class filters rapid repeat taps before doClick is reached.
 */
package com.elrinix.app.podcast.ui.podcast;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadClickListener extends DebouncingOnClickListener {
  final EpisodeDetailDialogHolder_ViewBinding binding;

  final EpisodeDetailDialogHolder holder;

  DownloadClickListener(EpisodeDetailDialogHolder_ViewBinding binding,
      EpisodeDetailDialogHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onDownload();
  }
}
