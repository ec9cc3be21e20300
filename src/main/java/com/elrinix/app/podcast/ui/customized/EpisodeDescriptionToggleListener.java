/*
 * Toggles the episode dialog's description between a five-line preview and an effectively
 * unlimited height, swapping the tvMore label and arrow to match. It then queues an
 * ExpandSheetRunnable on the description view.
 */
package com.elrinix.app.podcast.ui.customized;

import android.os.Build;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.orhanobut.logger.Logger;

class EpisodeDescriptionToggleListener implements View.OnClickListener {
    final EpisodeItemDialog dialog;
    final View view;
    EpisodeDescriptionToggleListener(EpisodeItemDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // TextView.getMaxLines() is only available from API 16
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Below API 16 only the line limit is set; tvMore keeps its label and no runnable is
            // posted.
            Logger.i("0 max lines = %d", this.dialog.tvDes.getLineCount());
            this.dialog.tvDes.setMaxLines(5);
        } else {
            Logger.i("1 max lines = %d", this.dialog.tvDes.getMaxLines());
            // Only an exact limit of 5 counts as collapsed; any other value, such as 10000 after
            // expanding, collapses back to 5.
            if (this.dialog.tvDes.getMaxLines() == 5) {
                this.dialog.tvDes.setMaxLines(10000);
                this.dialog.tvMore.setText(R.string.less);
                this.dialog.tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.less_up_arrow, 0);
            } else {
                this.dialog.tvDes.setMaxLines(5);
                this.dialog.tvMore.setText(R.string.view_more);
                this.dialog.tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.more_down_arrow, 0);
            }
            // post queues the runnable on the view's message queue, so it runs after this click
            // handler returns rather than inline.
            this.dialog.tvDes.post(new ExpandSheetRunnable(this));
        }
    }
}
