/*
 * Binds the description page's title and content TextViews into a DescHolder and clears them again
 * on unbind.
 */
package com.elrinix.app.podcast.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class APlayerTopPagerAdapter$DescHolder_ViewBinding implements Unbinder {
    private APlayerTopPagerAdapter.DescHolder target;

    @UiThread
    public APlayerTopPagerAdapter$DescHolder_ViewBinding(APlayerTopPagerAdapter.DescHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws with the quoted field name if the id is missing from
        // source or the view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_podcast_desc_title, "field \'tvTitle\'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_podcast_desc_content, "field \'tvContent\'", TextView.class);
    }

    @Override
    public void unbind() {
        APlayerTopPagerAdapter.DescHolder target = this.target;
        // Unbind can run only once: target is dropped before the fields are cleared, so a second
        // call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
    }

}
