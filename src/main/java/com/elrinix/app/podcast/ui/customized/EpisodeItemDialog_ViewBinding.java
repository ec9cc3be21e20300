/*
 * ButterKnife binding for EpisodeItemDialog, which ButterKnife.bind locates by this class's name.
 * The constructor finds each required view in the inflated sheet, assigns the dialog's fields and
 * attaches click listeners for the menu rows. unbind reverses all of this. Utils.findRequiredView
 * throws when an id is missing, and the quoted description names the field or method in that
 * error.
 */
package com.elrinix.app.podcast.ui.customized;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class EpisodeItemDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it and uses that to reject a second call.
     */
    private EpisodeItemDialog target;
    /**
     * The clickable rows are kept here so unbind can detach the listeners set on them.
     */
    private View downloadView;
    private View favoriteView;
    private View shareView;
    private View cancelView;

    @UiThread
    public EpisodeItemDialog_ViewBinding(final EpisodeItemDialog target, View source) {
        this.target = target;

        View view;
        // The download row is both a field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.download_menu, "field 'mDownloadMenu' and method 'download'");
        target.mDownloadMenu = Utils.castView(view, R.id.download_menu, "field 'mDownloadMenu'", ListItemMenu.class);
        downloadView = view;
        downloadView.setOnClickListener(new EpisodeDownloadClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.favorite_menu, "field 'mLikeMenu' and method 'favorite'");
        target.mLikeMenu = Utils.castView(view, R.id.favorite_menu, "field 'mLikeMenu'", ListItemMenu.class);
        favoriteView = view;
        favoriteView.setOnClickListener(new EpisodeFavoriteClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.share_menu, "field 'mShareMenu' and method 'shareEpisode'");
        target.mShareMenu = Utils.castView(view, R.id.share_menu, "field 'mShareMenu'", ListItemMenu.class);
        shareView = view;
        shareView.setOnClickListener(new EpisodeShareClickListener(this, target));

        // The divider is bound as a plain View, with no cast.
        target.mShareDivider = Utils.findRequiredView(source, R.id.view_share_divider, "field 'mShareDivider'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_episode_title, "field 'tvTitle'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'tvMore'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_episode_description, "field 'tvDes'", TextView.class);

        // The cancel row has no field on the dialog, only a click listener kept here.
        view = Utils.findRequiredView(source, R.id.cancel_menu, "method 'onCance'");
        cancelView = view;
        cancelView.setOnClickListener(new EpisodeCancelClickListener(this, target));
    }

    @Override
    public void unbind() {
        EpisodeItemDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDownloadMenu = null;
        target.mLikeMenu = null;
        target.mShareMenu = null;
        target.mShareDivider = null;
        target.tvTitle = null;
        target.tvMore = null;
        target.tvDes = null;

        // Listeners are removed before the references are dropped, so the rows stop calling into
        // the dialog.
        downloadView.setOnClickListener(null);
        downloadView = null;
        favoriteView.setOnClickListener(null);
        favoriteView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
