/*
 * Result handler for resume-all. A true result launches the worker, while false stops the service.
 * Either way the manager's stored resumeSubscription is then cleared.
 */
package com.elrinix.app.podcast.download;

import com.orhanobut.logger.Logger;

class ResumeSuccessAction implements rx.functions.Action1<Boolean> {

    final EpisodeDownloader manager;

    ResumeSuccessAction(EpisodeDownloader manager){
        this.manager = manager;
    }

    @Override
    public void call(Boolean value){
        Logger.d("resume all task success:%b",value);
        if (value) {
            manager.launchWorker();
        } else {
            manager.service.stopSelf();
        }
        manager.resumeSubscription = null;
    }
}
