/*
 * Looks up the logo page's episode image, podcast image and title views in the inflated layout,
 * assigns them to a LogoHolder, and nulls those fields on unbind.
 */
package com.elrinix.app.podcast.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class APlayerTopPagerAdapter$LogoHolder_ViewBinding implements Unbinder {
    private APlayerTopPagerAdapter.LogoHolder target;

    @UiThread
    public APlayerTopPagerAdapter$LogoHolder_ViewBinding(APlayerTopPagerAdapter.LogoHolder target, View source) {
        this.target = target;
        // Each lookup is required; a missing id or a view of the wrong type throws, and the
        // message names the holder field.
        target.ivPdcLogo = Utils.findRequiredViewAsType(source, R.id.iv_podcast_logo, "field \'ivPdcLogo\'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field \'ivLogo\'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
    }

    @Override
    public void unbind() {
        APlayerTopPagerAdapter.LogoHolder target = this.target;
        // A second unbind call throws IllegalStateException because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPdcLogo = null;
        target.ivLogo = null;
        target.tvTitle = null;
    }

}
