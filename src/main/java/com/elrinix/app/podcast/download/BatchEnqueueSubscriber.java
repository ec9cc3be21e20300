/*
 * Takes the single count emitted by a batch enqueue. A positive count, when tips are on, shows a
 * toast of how many episodes were queued, and every count then asks the downloader to launch its
 * worker. Errors are only logged.
 */
package com.elrinix.app.podcast.download;

import com.elrinix.app.podcast.utils.AppUtil;

import com.orhanobut.logger.Logger;

class BatchEnqueueSubscriber extends rx.Subscriber<Integer> {

    final EpisodeDownloader manager;
    final boolean showTips;

    BatchEnqueueSubscriber(EpisodeDownloader manager, boolean showTips) {
        this.manager = manager;
        this.showTips = showTips;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.i(e == null ? "Error" : e.getMessage());
    }

    @Override
    public void onNext(Integer count) {
        Logger.e("batch download success:count=%d", count);
        // A count of zero shows no toast but still reaches launchWorker below.
        if (showTips && count > 0) {
            AppUtil.showToast(count + " added to downloading queue", manager.service);
        }
        manager.launchWorker();
    }
}
