/*
 * Reads and stamps the last_update_time of a Podcast row in the shared database. getLastUpdateTime
 * returns 0 for an unknown podcast or for a row whose object is "PodcastPreviewObject", so such
 * podcasts read as never updated. updateLastUpdateTime sets the column to the current time.
 */
package com.elrinix.app.podcast.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.model.Podcast;

import com.orhanobut.logger.Logger;

public class PodcastUpdateDao {
    protected Context context = App.appContext;
    protected DbUtils dbUtils = App.getDatabase();

    public PodcastUpdateDao(){

    }

    public long getLastUpdateTime(String podcastId) throws DbException {
        DbModel dbM = dbUtils.findDbModelFirst(DbModelSelector.from(Podcast.class).select("last_update_time", "object").where("id", "=", podcastId));

        long lut = 0;
        if(dbM != null && !"PodcastPreviewObject".equals(dbM.getString("object"))){
            lut = dbM.getLong("last_update_time");
        }

        return lut;
    }

    public void updateLastUpdateTime(String podcastId) throws DbException {
        // podcast id is bound as a parameter, not spliced into the statement
        String sql = "UPDATE Podcast SET last_update_time=? WHERE id=?";
        Logger.i("sql=%s", sql);
        // An unknown podcast id matches no row, so the statement changes nothing.
        dbUtils.execNonQuery(new SqlInfo(sql, System.currentTimeMillis(), podcastId));
    }

}
