/*
 * Runs the download loop for the episode downloader. It marks the manager running and takes the
 * first queued episode. For each episode it shows the foreground notification, checks the media
 * URL and the network rule, runs the HTTP download synchronously, records the outcome state and
 * then picks the next episode. The manager fields running, currentEpisode and currentCall are
 * shared with the service, so clearing running ends the loop after the current episode. When the
 * queue is empty or running is cleared, it resets those fields and stops the service.
 */
package com.elrinix.app.podcast.download;

import com.lidroid.xutils.http.HttpHandler;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.player.PlayerLauncher;
import com.elrinix.app.podcast.utils.ActivityUtils;
import com.elrinix.app.podcast.utils.AppUtil;

import com.orhanobut.logger.Logger;

import rx.functions.Action0;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

/**
 * Holds only the manager; all loop state lives in the manager's fields.
 */
class DownloadWorker implements Action0 {
    final EpisodeDownloader manager;

    DownloadWorker(EpisodeDownloader manager) {
        this.manager = manager;
    }

    @Override
    public void call() {
        manager.running = true;
        manager.currentEpisode = manager.findFirstEpisode();
        Logger.e("=======downloader worker is running=======");
        // the wifi-only toast is shown at most once per run
        boolean showToast = true;

        // Both conditions are checked on every pass, so a null from findFirstEpisode or a cleared
        // running flag ends the loop.
        while (manager.currentEpisode != null && manager.running) {
            manager.monitor.showForegroundNotification(manager.currentEpisode, manager.currentPodcast);
            // The do-while(false) is a single-pass block. The break after a completed request
            // leaves it and skips the CANCELLED update below, while every other branch falls
            // through to that update.
            do {
                if (!ActivityUtils.isValidUrl(manager.currentEpisode.getMedia_url())) {
                    Logger.e("workder.call:00");
                    if (App.lifecycleMonitor != null && App.lifecycleMonitor.isForeground()) {
                        manager.handler.post(new WorkerInvalidUrlToast(this));
                    }
                } else if (AppUtil.isDownloadNetworkAllowed(manager.service)) {
                    try {
                        manager.updateState(HttpHandler.State.LOADING);
                        // currentCall is stored on the manager so dequeue, cancel or stopAll can
                        // cancel it. execute blocks this thread until the response arrives.
                        manager.currentCall = RetrofitClient.getApi().downloadEpisode(PlayerLauncher.getEpisodePath(manager.currentEpisode, manager.service));
                        ResponseBody responseBody = manager.currentCall.execute().body();
                        // State is SUCCESS or CANCELLED depending on whether the file response was
                        // handled; a call cancelled by dequeue, cancel or stopAll keeps their state.
                        boolean handled = manager.handleFileResponse(responseBody);
                        if (!manager.currentCall.isCanceled()) manager.updateState(handled ? HttpHandler.State.SUCCESS : HttpHandler.State.CANCELLED);
                        break;
                    } catch (SocketTimeoutException e) {
                        Logger.i("network timeout:%s", e);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger.e("isNetAllowed = false");
                    if (App.lifecycleMonitor != null && App.lifecycleMonitor.isForeground() && showToast) {
                        showToast = false;
                        manager.handler.post(new WorkerWifiToast(this));
                    }
                }
                // Reached for an invalid URL, a disallowed network, or a request that threw.
                manager.updateState(HttpHandler.State.CANCELLED);
            } while (false);

            if (manager.currentEpisode.getState() != null) {
                Logger.i("currentDownloading state = %d", manager.currentEpisode.getState().value());
            } else {
                Logger.e("currentDownloading state = null!!!!!!!!!!!!!!!!!!!");
            }

            // Once running is false no further episode is fetched, so a stop takes effect between
            // episodes.
            manager.currentEpisode = manager.running ? manager.findFirstEpisode() : null;
        }

        // These resets run whenever the loop ends, so afterwards the manager reports no current
        // episode or call and is not running.
        manager.currentEpisode = null;
        manager.currentCall = null;
        manager.running = false;
        // The end of the worker also ends the service; a new command intent must start it again.
        manager.service.stopSelf();

        Logger.e("=======downloader worker is finished=======");

    }
}
