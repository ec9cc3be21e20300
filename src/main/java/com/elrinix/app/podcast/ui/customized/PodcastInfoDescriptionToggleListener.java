/*
 * Switches the podcast info description between five lines and 10000 lines, updating tvMore's text
 * and arrow to match. It then posts a task that re-expands the bottom sheet to fit the new height.
 */
package com.elrinix.app.podcast.ui.customized;

import android.os.Build;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.orhanobut.logger.Logger;

class PodcastInfoDescriptionToggleListener implements View.OnClickListener {
    final PodcastInfoDialog dialog;
    final View view;
    PodcastInfoDescriptionToggleListener(PodcastInfoDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // TextView.getMaxLines() is only available from API 16
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Below API 16 the text is only clamped to five lines; tvMore keeps its label and no
            // sheet update is posted.
            Logger.i("0 max lines = %d", this.dialog.tvDes.getLineCount());
            this.dialog.tvDes.setMaxLines(5);
            return;
        }
        Logger.i("1 max lines = %d", this.dialog.tvDes.getMaxLines());
        // Only an exact limit of 5 counts as collapsed; any other value collapses back to 5.
        if (this.dialog.tvDes.getMaxLines() == 5) {
            this.dialog.tvDes.setMaxLines(10000);
            this.dialog.tvMore.setText(R.string.less);
            this.dialog.tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.less_up_arrow, 0);
        } else {
            this.dialog.tvDes.setMaxLines(5);
            this.dialog.tvMore.setText(R.string.view_more);
            this.dialog.tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.more_down_arrow, 0);
        }
        this.dialog.tvDes.post(new PodcastInfoDescriptionScrollTask(this));
    }
}
