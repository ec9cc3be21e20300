/*
 * Runnable that shows a fixed text toast, with the downloader's service as context, when a handler
 * runs it.
 */
package com.elrinix.app.podcast.download;

import com.elrinix.app.podcast.utils.AppUtil;

class ToastMessage implements Runnable {

    final EpisodeDownloader manager ;
    final String message ;

    ToastMessage(EpisodeDownloader manager,String message){
        this.manager = manager ;
        this.message = message ;
    }

    @Override
    public void run() {
        AppUtil.showToast(message, manager.service);
    }
}
