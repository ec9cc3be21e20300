package com.elrinix.app.podcast.download;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog button handler that enqueues the stored key with the stored flag through
 * DownloaderService whichever button is pressed.
 */
final class DownloadClickListener implements DialogInterface.OnClickListener {
	String key;
	boolean flag;
	Context context;
	DownloadClickListener(Context context, String key, boolean flag) {
		this.context = context;
		this.key = key;
		this.flag = flag;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		DownloaderService.enqueue(context, key, flag);

	}
}
