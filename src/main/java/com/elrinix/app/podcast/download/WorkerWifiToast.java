/*
 * Runnable the download worker posts when downloads are not allowed on the current network. It
 * shows the wifi-only message as a long toast centered on screen, using the service from the
 * worker's manager.
 */
package com.elrinix.app.podcast.download;

import android.view.Gravity;
import android.widget.Toast;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.utils.AppUtil;

class WorkerWifiToast implements Runnable{

    final DownloadWorker worker ;
    WorkerWifiToast(DownloadWorker worker){
        this.worker = worker ;
    }

    @Override
    public void run(){
        AppUtil.showToast(worker.manager.service.getString(R.string.download_in_wifi_only),
                worker.manager.service, Toast.LENGTH_LONG, Gravity.CENTER);
    }
}
