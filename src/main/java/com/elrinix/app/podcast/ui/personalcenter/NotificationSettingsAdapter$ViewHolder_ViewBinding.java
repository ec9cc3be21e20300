/*
 * Binds one adapter row: it finds the logo image, title text and notify toggle inside the row view
 * and assigns them to the ViewHolder's fields. A missing id makes the lookup throw, naming the
 * field. unbind nulls those fields and throws IllegalStateException if called a second time.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class NotificationSettingsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NotificationSettingsAdapter.ViewHolder target;

    @UiThread
    public NotificationSettingsAdapter$ViewHolder_ViewBinding(NotificationSettingsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivPdcLogo = Utils.findRequiredViewAsType(source, R.id.iv_podcast_logo, "field 'ivPdcLogo'",
            ImageView.class);
        target.tvPdcTitle = Utils.findRequiredViewAsType(source, R.id.tv_podcast_title, "field 'tvPdcTitle'",
            TextView.class);
        target.tbNotify = Utils.findRequiredViewAsType(source, R.id.tb_notify, "field 'tbNotify'",
            ToggleButton.class);
    }

    @Override
    public void unbind() {
        NotificationSettingsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind reach the exception above.
        this.target = null;

        target.ivPdcLogo = null;
        target.tvPdcTitle = null;
        target.tbNotify = null;
    }
}
