/*
 * Stateless dialog button handler that only dismisses the dialog, so the single shared INSTANCE
 * can serve any number of dialogs.
 */
package com.elrinix.app.podcast.ui.newhome;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
