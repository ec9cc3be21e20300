/*
 * Binds PodcastInfoDialog's three text views and attaches click listeners to its refresh and
 * cancel rows. unbind clears the fields and listeners and throws if called twice. Each
 * findRequired call throws with the quoted description when the id is missing from the inflated
 * layout.
 */
package com.elrinix.app.podcast.ui.customized;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class PodcastInfoDialog_ViewBinding implements Unbinder {
    private PodcastInfoDialog target;
    private View refreshView;
    private View cancelView;

    @UiThread
    public PodcastInfoDialog_ViewBinding(final PodcastInfoDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_podcast_title, "field 'tvTitle'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'tvMore'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_podcast_description, "field 'tvDes'", TextView.class);

        // The refresh and cancel rows are held only here, not on the dialog, so unbind can detach
        // their listeners.
        view = Utils.findRequiredView(source, R.id.refresh_menu, "method 'onMenuClick'");
        refreshView = view;
        refreshView.setOnClickListener(new PodcastInfoRefreshClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.cancel_menu, "method 'onMenuClick'");
        cancelView = view;
        cancelView.setOnClickListener(new PodcastInfoCancelClickListener(this, target));

    }

    @Override
    public void unbind() {
        PodcastInfoDialog target = this.target;
        // A null target marks the bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMore = null;
        target.tvDes = null;

        // Listeners are detached as well as dropped, so the rows stop calling into the dialog.
        refreshView.setOnClickListener(null);
        refreshView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
