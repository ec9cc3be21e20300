/*
 * Closes whichever dialog it is attached to when a button is pressed; one shared, stateless
 * instance serves every dialog.
 */
package com.elrinix.app.podcast.ui.forgetpwd;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    DismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
