/*
 * Runnable the download worker posts to show the invalid-URL toast on the handler's thread,
 * reaching the service through the worker's manager.
 */
package com.elrinix.app.podcast.download;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.utils.AppUtil;

class WorkerInvalidUrlToast implements Runnable {

    final DownloadWorker worker ;

    WorkerInvalidUrlToast(DownloadWorker worker){
        this.worker = worker ;
    }

    @Override
    public void run(){
        AppUtil.showToast(R.string.invalid_file_url, worker.manager.service);
    }

}
