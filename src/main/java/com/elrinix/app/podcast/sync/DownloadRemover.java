package com.elrinix.app.podcast.sync;

import android.text.TextUtils;

import com.lidroid.xutils.http.HttpHandler;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.utils.SharedPrefs;

import java.io.File;

/**
 * Clears downloaded files and their download state.
 */
public class DownloadRemover extends BaseSyncService {

    public DownloadRemover(PodcastMarker listener) {
        super(listener);
    }

    /**
     * Episodes with no save path are left unchanged but are still returned. Returns null if the
     * episode is not found or an error occurs.
     */
    public Episode resetDownload(String episodeId) {
        Episode ep = null;
        try {
            ep = dbUtils.findById(Episode.class, episodeId);
            b.h.a.b_2.b("===removeDownload==");
            if (ep != null && ep.getFileSavePath() != null) {
                String path = ep.getFileSavePath();
                ep.setState(HttpHandler.State.NULL);
                ep.setProgress(0L);
                ep.setFileLength(0L);
                ep.setFileSavePath(null);
                // The database state is reset before the file is deleted. If the delete fails, the
                // file stays on disk but is no longer tracked.
                dbUtils.saveOrUpdate(ep);
                PodcastDbManager.getInstance().saveDownloadedProgress(ep.getId(), 0L);

                b.h.a.b_2.b("0path = " +  path);
                if (!TextUtils.isEmpty(path)) {
                    b.h.a.b_2.b("1path = " +  path);
                    File file = new File(path);
                    if (file.isFile() && file.exists()) {
                        b.h.a.b_2.b("2path = " +  path);
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ep;
    }

    /**
     * Returns true whenever the delete-after-playing preference, which defaults to true, is on.
     * resetDownload swallows its own errors, so true does not prove a file was removed.
     */
    public boolean deleteAfterPlaying(String ep_id, String pd_id) {
        PodcastDbManager pdDB = PodcastDbManager.getInstance();
        b.h.a.b_2.c("checkIfDeleteDownloadedFile:enter:episodeId=" + ep_id + ", podcastId=" + pd_id);
        boolean deleteOnEpisode = false;
        try {
            boolean isShould_delete_after_playing = SharedPrefs.getBooleanPref(
                    App.appContext, "if_del_played_episode", true);
            if (isShould_delete_after_playing) {
                resetDownload(ep_id);
                b.h.a.b_2.c("checkIfDeleteDownloadedFile0:Delete on episode:" + ep_id);
                deleteOnEpisode = true;
            } else {
                b.h.a.b_2.c("isShould_delete_after_playing is false");
            }
        } catch(Exception dbex) {
            b.h.a.b_2.b("checkIfDeleteDownloadedFile:Exception=" + ep_id + ", podcastId=" + pd_id);
        }
        return deleteOnEpisode;
    }

}
