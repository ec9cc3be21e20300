/*
 * Runnable that shows the invalid file URL string resource as a toast, using the downloader's
 * service as context, when a handler runs it.
 */
package com.elrinix.app.podcast.download;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.utils.AppUtil;

class InvalidUrlToast implements Runnable {

    final EpisodeDownloader manager;

    InvalidUrlToast(EpisodeDownloader manager){
        this.manager = manager ;
    }

    @Override
    public void run(){
        AppUtil.showToast(R.string.invalid_file_url, manager.service);
    }

}
