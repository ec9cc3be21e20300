/*
 * Dismisses the dialog on any click; used as the confirmation dialog's negative button.
 */
package com.elrinix.app.podcast.utils;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	DismissDialogListener() {
		super();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		return;
	}
}
