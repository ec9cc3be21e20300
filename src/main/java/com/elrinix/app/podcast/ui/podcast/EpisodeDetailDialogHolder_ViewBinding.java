/*
 * Binds an EpisodeDetailDialogHolder to a view tree: the constructor finds each menu view by id,
 * stores it in the holder and attaches listeners that call back into the holder, and unbind
 * reverses this. It keeps its own references to the three clickable views so their listeners can
 * be detached, and unbind may run only once.
 */
package com.elrinix.app.podcast.ui.podcast;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.customized.ListItemMenu;

public class EpisodeDetailDialogHolder_ViewBinding implements Unbinder {
  private EpisodeDetailDialogHolder target;

  private View downloadMenuView;

  private View likeMenuView;

  private View cancelMenuView;

  @UiThread
  public EpisodeDetailDialogHolder_ViewBinding(final EpisodeDetailDialogHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message; the
    // same view then serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.download_menu, "field 'downloadMenu' and method 'onDownload'");
    target.downloadMenu = Utils.castView(view, R.id.download_menu, "field 'downloadMenu'", ListItemMenu.class);
    downloadMenuView = view;
    view.setOnClickListener(new DownloadClickListener(this, target));
    // Share has no click method, so it is found and cast in one call and no view reference is kept
    // for unbind.
    target.shareMenu = Utils.findRequiredViewAsType(source, R.id.share_menu, "field 'shareMenu'", ListItemMenu.class);
    view = Utils.findRequiredView(source, R.id.like_menu, "field 'likeMenu' and method 'like'");
    target.likeMenu = Utils.castView(view, R.id.like_menu, "field 'likeMenu'", ListItemMenu.class);
    likeMenuView = view;
    view.setOnClickListener(new LikeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cancel_menu, "field 'cancelMenu' and method 'cancel'");
    target.cancelMenu = Utils.castView(view, R.id.cancel_menu, "field 'cancelMenu'", ListItemMenu.class);
    cancelMenuView = view;
    view.setOnClickListener(new CancelClickListener(this, target));
  }

  @Override
  public void unbind() {
    EpisodeDetailDialogHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadMenu = null;
    target.shareMenu = null;
    target.likeMenu = null;
    target.cancelMenu = null;

    downloadMenuView.setOnClickListener(null);
    downloadMenuView = null;
    likeMenuView.setOnClickListener(null);
    likeMenuView = null;
    cancelMenuView.setOnClickListener(null);
    cancelMenuView = null;
  }
}
