/*
 * Dialog button listener that cancels the dialog, whatever button id it receives.
 */
package com.elrinix.app.podcast.cast;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
