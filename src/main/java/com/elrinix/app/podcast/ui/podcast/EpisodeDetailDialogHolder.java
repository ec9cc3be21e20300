/*
 * Holds the four menu items of an episode detail dialog, which its view binding fills from the
 * layout ids, and receives the click callbacks for download, like and cancel; share has no click
 * method.
 */
package com.elrinix.app.podcast.ui.podcast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.customized.ListItemMenu;

public class EpisodeDetailDialogHolder {
    @BindView(R.id.download_menu)
    ListItemMenu downloadMenu;
    @BindView(R.id.share_menu)
    ListItemMenu shareMenu;
    @BindView(R.id.like_menu)
    ListItemMenu likeMenu;
    @BindView(R.id.cancel_menu)
    ListItemMenu cancelMenu;

    @OnClick(R.id.cancel_menu)
    public void cancel() {
    }

    @OnClick(R.id.like_menu)
    public void like() {

    }

    @OnClick(R.id.download_menu)
    public void onDownload() {
    }
}
