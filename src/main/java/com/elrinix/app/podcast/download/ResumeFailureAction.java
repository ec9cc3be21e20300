/*
 * Error handler for the resume-all subscription. It logs the failure and clears the manager's
 * stored resumeSubscription, without stopping the service.
 */
package com.elrinix.app.podcast.download;

import com.orhanobut.logger.Logger;

class ResumeFailureAction implements rx.functions.Action1<Throwable> {

    final EpisodeDownloader manager;

    ResumeFailureAction(EpisodeDownloader manager){
        this.manager = manager;
    }

    @Override
    public void call(Throwable th) {
        Logger.d("resume all task failed:");
        manager.resumeSubscription = null;
    }
}
