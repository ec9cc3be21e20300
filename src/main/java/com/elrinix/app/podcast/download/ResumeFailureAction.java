package com.elrinix.app.podcast.download;

import b.h.a.b_2;

/**
 * On error the subscription is cleared so another resume is possible.
 */
class ResumeFailureAction implements rx.functions.Action1<Throwable> {

    final EpisodeDownloader manager;

    ResumeFailureAction(EpisodeDownloader manager){
        this.manager = manager;
    }

    @Override
    public void call(Throwable th) {
        b_2.a("resume all task failed:");
        manager.resumeSubscription = null;
    }
}
