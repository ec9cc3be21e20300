/*
 * Rx mapping function that ignores its input string. In the database it moves every episode whose
 * state is started, loading, waiting, cancelled or failed back to WAITING. It returns true only
 * when at least one such episode was found and rewritten, and false when none match or the
 * database throws.
 */
package com.elrinix.app.podcast.download;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.elrinix.app.podcast.model.Episode;

import com.orhanobut.logger.Logger;

import rx.functions.Func1;

import java.util.List;

class RequeueInterruptedFunc implements Func1<String, Boolean> {

    final EpisodeDownloader manager;
    RequeueInterruptedFunc(EpisodeDownloader manager){
        this.manager = manager ;
    }
    @Override
    public Boolean call(String data) {
        // The query matches only the state column, so episodes in any other state, such as
        // SUCCESS, are left alone.
        Selector selector = Selector.from(Episode.class).where(
                "state", "=", HttpHandler.State.STARTED).or(
                "state", "=", HttpHandler.State.LOADING).or(
                "state", "=", HttpHandler.State.WAITING).or(
                "state", "=", HttpHandler.State.CANCELLED).or(
                "state", "=", HttpHandler.State.FAILURE);
        boolean result = false;
        try {
            List<Episode> downloadings = manager.db.findAll(selector);
            Logger.i("download count = %d", downloadings == null ? 0 : downloadings.size());
            if (downloadings != null && downloadings.size() > 0) {
                for (Episode episode : downloadings) {
                    episode.setState(HttpHandler.State.WAITING);
                }
                // Only the state column is written, so the other saved fields of these rows stay
                // as they were.
                manager.db.updateAll(downloadings, "state");
                result = true;
            }

        } catch (DbException e) {
            e.printStackTrace();
        }

        return result;
    }
}
