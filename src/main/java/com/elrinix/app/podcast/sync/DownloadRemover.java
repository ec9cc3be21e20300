/*
 * Undoes an episode's download: it clears the download fields on the stored episode, zeroes its
 * saved progress and deletes the local file. This happens either on request or after playback when
 * the user preference allows it.
 */
package com.elrinix.app.podcast.sync;

import android.text.TextUtils;

import com.lidroid.xutils.http.HttpHandler;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.orhanobut.logger.Logger;

import java.io.File;

public class DownloadRemover extends BaseSyncService {

    public DownloadRemover(PodcastMarker listener) {
        super(listener);
    }

    public Episode resetDownload(String episodeId) {
        Episode ep = null;
        try {
            ep = dbUtils.findById(Episode.class, episodeId);
            Logger.e("===removeDownload==");
            // An episode that is not found or has no save path is left as it is; the method
            // returns it, or null when absent.
            if (ep != null && ep.getFileSavePath() != null) {
                String path = ep.getFileSavePath();
                ep.setState(HttpHandler.State.NULL);
                ep.setProgress(0L);
                ep.setFileLength(0L);
                ep.setFileSavePath(null);
                // The database records are reset before the file is touched, and the result of
                // file.delete is ignored. The episode therefore shows as not downloaded even when
                // no file is removed.
                dbUtils.saveOrUpdate(ep);
                PodcastDbManager.getInstance().saveDownloadedProgress(ep.getId(), 0L);

                Logger.e("0path = " +  path);
                if (!TextUtils.isEmpty(path)) {
                    Logger.e("1path = " +  path);
                    File file = new File(path);
                    if (file.isFile() && file.exists()) {
                        Logger.e("2path = " +  path);
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception is only printed; the episode comes back with whatever changes were made
        // before the failure.
        return ep;
    }

    public boolean deleteAfterPlaying(String episodeId, String podcastId) {
        PodcastDbManager pdDB = PodcastDbManager.getInstance();
        Logger.i("checkIfDeleteDownloadedFile:enter:episodeId=" + episodeId + ", podcastId=" + podcastId);
        boolean deleteOnEpisode = false;
        try {
            // The preference defaults to true, so without a stored choice every played episode is
            // reset.
            boolean shouldDelete = SharedPrefs.getBooleanPref(
                    App.appContext, "if_del_played_episode", true);
            if (shouldDelete) {
                resetDownload(episodeId);
                Logger.i("checkIfDeleteDownloadedFile0:Delete on episode:" + episodeId);
                deleteOnEpisode = true;
            } else {
                Logger.i("isShould_delete_after_playing is false");
            }
        } catch(Exception e) {
            Logger.e("checkIfDeleteDownloadedFile:Exception=" + episodeId + ", podcastId=" + podcastId);
        }
        // True means a reset was requested, not that the episode existed or a file was deleted.
        // The podcastId only goes to the logs.
        return deleteOnEpisode;
    }

}
