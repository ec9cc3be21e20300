package com.elrinix.app.podcast.download;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog button handler that enqueues the stored episode id with the stored tips flag through
 * DownloaderService whichever button is pressed.
 */
final class DownloadClickListener implements DialogInterface.OnClickListener {
	String episodeId;
	boolean tips;
	Context context;
	DownloadClickListener(Context context, String episodeId, boolean tips) {
		this.context = context;
		this.episodeId = episodeId;
		this.tips = tips;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		DownloaderService.enqueue(context, episodeId, tips);

	}
}
