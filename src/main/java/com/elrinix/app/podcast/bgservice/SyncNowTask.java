package com.elrinix.app.podcast.bgservice;

/**
 * Runs one sync for a plain start of FollowingSyncService, off the main thread, then ends that
 * start.
 */
class SyncNowTask implements Runnable {
    final FollowingSyncService service;
    final int startId;

    SyncNowTask(FollowingSyncService service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    @Override
    public void run() {
        new SyncTaskHelper(service).syncNow();
        // Stops only this start; if a newer start arrived meanwhile, its id differs and the
        // service keeps running.
        service.stopSelf(startId);
    }
}
