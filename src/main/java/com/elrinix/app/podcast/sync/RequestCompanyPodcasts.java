/*
 * Performs a blocking request for company podcasts as the map step of loadCompanyPodcasts, then
 * replaces the stored list for the category. A null cateId requests by the company code read from
 * string resources; otherwise the category endpoint is used.
 */
package com.elrinix.app.podcast.sync;

import com.lidroid.xutils.exception.DbException;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.model.json.PodcastsList;
import com.elrinix.app.podcast.utils.AppPrefs;

import com.orhanobut.logger.Logger;

import rx.functions.Func1;

import java.io.IOException;
import java.util.List;

final class RequestCompanyPodcasts implements Func1<String, List<Podcast>> {
    final String cateId;
    final HttpCallback callback;

    RequestCompanyPodcasts(String cateId, HttpCallback callback) {
        this.cateId = cateId;
        this.callback = callback;
    }

    @Override
    public List<Podcast> call(String text) {
        List<Podcast> list = null;
        try {
            PodcastsList podcasts;
            if (cateId == null) {
                String companyCode = callback.context.getString(R.string.email_login_code);
                podcasts = RetrofitClient.getApi().requestCompanyPodcast(companyCode).execute().body();
            } else {
                podcasts = RetrofitClient.getApi().requestCompanyPodcastByCategory(cateId).execute().body();
            }
            Logger.i("podcast list = %s", podcasts);
            if (!(podcasts == null || podcasts.getPodcasts() == null)) {
                list = podcasts.getPodcasts();
                if (list.size() > 0) {
                    // A non-empty reply records an expiring marker under a key ending with the
                    // category id; for example, cateId "7" gives "company_channels_update_time7".
                    // An empty reply skips this step.
                    String key =
                            cateId != null ? "company_channels_update_time" + cateId : "company_channels_update_time";
                    AppPrefs.getInstance(callback.context).putStringWithExpiry(key, "timeout", PbConf.CHANNEL_LIST_TIMEOUT);
                }
                try {
                    // deletePodcast runs before the save even when the list is empty. A
                    // DbException in either call is only printed, and the list is still returned.
                    PodcastDbManager.getInstance().deletePodcast(cateId);
                    PodcastDbManager.getInstance().savePodcastsInCategory(list, cateId);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result is null when the request fails or the reply has no podcast list.
        return list;
    }
}
