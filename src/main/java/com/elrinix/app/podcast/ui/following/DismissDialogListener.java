/*
 * Closes whichever dialog was clicked, whatever the button; it holds no state, so one shared
 * instance can serve any dialog.
 */
package com.elrinix.app.podcast.ui.following;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener DISMISS = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
