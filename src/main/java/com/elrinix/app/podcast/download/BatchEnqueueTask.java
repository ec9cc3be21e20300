/*
 * Rx OnSubscribe that, when subscribed, offers each episode id in turn to the downloader's
 * addToQueue and emits the number accepted, or an error if adding throws.
 */
package com.elrinix.app.podcast.download;

class BatchEnqueueTask implements rx.Observable.OnSubscribe<Integer> {
    final EpisodeDownloader manager;
    final String[] episodeIds;
    final boolean tips;

    BatchEnqueueTask(EpisodeDownloader manager, String[] episodeIds, boolean tips) {
        this.manager = manager;
        this.episodeIds = episodeIds;
        this.tips = tips;
    }

    @Override
    public void call(rx.Subscriber<? super Integer> subscriber) {
        int count = 0;
        try {
            // Ids are offered in array order. A null array throws inside the try and is reported
            // through onError.
            for (int i = 0; i < episodeIds.length; ++i) {
                if (manager.addToQueue(episodeIds[i], tips)) {
                    count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
            return;
        }

        // One value is emitted on success. For example, three ids with two accepted emit 2.
        subscriber.onNext(count);
    }
}
