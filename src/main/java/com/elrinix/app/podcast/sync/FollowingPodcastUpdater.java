/*
 * Refreshes the followed podcasts from the server and mirrors the results into the local database.
 * The constructor takes one snapshot of stored podcasts, and both the batch sync and the
 * deleted-episode check work from that snapshot. Each sync saves episodes, then podcast settings,
 * may queue the newest episode for download, then saves the podcasts and finally stamps update
 * times, so a database failure stops every later step. Network calls use Retrofit's synchronous
 * execute and block the calling thread.
 */
package com.elrinix.app.podcast.sync;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.db.PodcastUpdateDao;
import com.elrinix.app.podcast.download.DownloaderService;
import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.model.PodcastSetting;
import com.elrinix.app.podcast.model.json.EpisodeIds;
import com.elrinix.app.podcast.model.json.FollowingPodcast;
import com.elrinix.app.podcast.model.json.PodcastInfo;
import com.elrinix.app.podcast.model.json.UpdateParam;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.lang.reflect.GenericSignatureFormatError;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FollowingPodcastUpdater extends BaseSyncService{

    private boolean needsUpdate = true;
    /**
     * Null when the read failed; both syncFollowingPodcasts and notifyDeletedEpisodes then do
     * nothing.
     */
    private List<Podcast> podcasts = null;
    /**
     * Supplies each podcast's last update time for the request and runs deleteMissingEpisodes; it
     * is built with a null listener.
     */
    private EpisodeRepository episodeRepository = new EpisodeRepository(null);

    public FollowingPodcastUpdater(){
        try {
            this.podcasts = App.getDatabase().findAll(Selector.from(Podcast.class).orderBy("sorted_order",true));
        } catch (DbException e) {
            Logger.i("get channels failed");
            e.printStackTrace();
            this.podcasts = null;
        }
    }

    /**
     * Queues ep for download while the count from countSuccessfulEpisodes for the podcast is below
     * the keep_unplayed_count_key preference.
     */
    public static void downloadIfUnderLimit(Podcast pc, Episode ep) {
        PodcastDbManager pdm = PodcastDbManager.getInstance();
        try {
            // The default of Integer.MAX_VALUE means no limit while the preference is unset. With
            // a limit of 3, a count of 2 queues the episode and a count of 3 skips it.
            int keep_unplayed = SharedPrefs.getIntPref(App.appContext,
                    "keep_unplayed_count_key",
                    Integer.MAX_VALUE);
            long nowUnplayed = pdm.countSuccessfulEpisodes(pc.getId());
            if (nowUnplayed < keep_unplayed) {
                String url = ep.getMedia_url();
                Logger.i(">>>>addLatestEpisodeToDownloadManager:%s|%s|%s", ep.getTitle(), ep.getId(), url);
                DownloaderService.enqueue(App.appContext, ep.getId(), false);
            }
        } catch (Exception e) {
            // Failures here are printed and never reach the calling sync loop.
            e.printStackTrace();
        }
    }

    /**
     * Sends one request carrying every podcast's id, id_tag and last update time, then stores
     * whatever the server returns.
     */
    private void syncFollowingPodcasts(List<Podcast> list) {
        List<UpdateParam> updateParams = new ArrayList<UpdateParam>();
        List<DbModel> idModels = new ArrayList<DbModel>();
        Logger.i("updateFollowingPodcastsSync 0");
        try {
            if (list == null) {
                Logger.e("There is no podcast to be updated");
                return;
            }
            for(int i=0; list!=null && i< list.size(); i++) {
                // DbModel serves only as a key/value holder here; nothing is written to the
                // database from it.
                DbModel model = new DbModel();
                model.add("id", list.get(i).getId());
                model.add("id_tag", list.get(i).getId_tag());
                idModels.add(model);
            }

            // An empty snapshot returns before any network call.
            if(idModels.size() <= 0) {
                Logger.i("There is no followed podcasts.");
                return;
            }
            // Building the params inside the try means a failing getLastUpdateTime aborts the sync
            // before any request is sent.
            for (DbModel model : idModels) {
                updateParams.add(new UpdateParam(
                        model.getString("id"),
                        model.getString("id_tag"),
                        episodeRepository.getLastUpdateTime(model.getString("id"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Call<FollowingPodcast> call = null;
        String updateParamsJson = gson.toJson(updateParams);
        Logger.i("updateFollowingPodcastsSync 1 : %s", updateParamsJson);
        try {
            call = RetrofitClient.getApi().updateFollowingPodcastsSync(updateParamsJson);
            // Retrofit gives a null body for an error status, which lands in the else branch just
            // like a zero total_count.
            FollowingPodcast followingPodcast = call.execute().body();

            if (followingPodcast != null && followingPodcast.getTotal_count() > 0) {
                Logger.i("updateFollowingPodcastsSync 2");
                try {
                    PodcastDbManager pdm = PodcastDbManager.getInstance();
                    for (Podcast pc : followingPodcast.getPodcasts()) {
                        Logger.i("updateFollowingPodcastsSync 3");
                        // Episodes are saved before the settings and the podcast. A DbException
                        // part-way skips the batch podcast save and the update times below.
                        pdm.saveEpisodes(pc.getEpisodes());
                        if(pc.getPodcast_settings() == null) {
                            pc.setPodcast_settings(new PodcastSetting(pc.getId()));
                        } else {
                            pc.getPodcast_settings().setPodcast_id(pc.getId());
                            // reset the unplayed count of the synced settings
                            pc.getPodcast_settings().setUnplayed_number(3);
                        }
                        pdm.savePodcastSetting(pc.getPodcast_settings());
                        if(SharedPrefs.getBooleanPref(App.appContext, "auto_download_new_episodes", true)
                                && null != pc.getEpisodes() && pc.getEpisodes().size()>0){
                            // Only the first episode in the response is considered for
                            // auto-download, and only while auto_download_new_episodes is on.
                            downloadIfUnderLimit(pc, pc.getEpisodes().get(0));
                        }
                    }
                    // save/update the podcasts in batch.
                    pdm.savePodcasts(followingPodcast.getPodcasts());
                } catch (DbException e) {
                    Logger.i("update podcast in bg, save or update all failed.");
                    return;
                }

                // Every podcast in the snapshot is stamped, not only those the server returned,
                // and only after the saves above succeeded.
                PodcastUpdateDao pdDAO = new PodcastUpdateDao();
                for (int i = 0; i < idModels.size(); i++) {
                    try {
                        pdDAO.updateLastUpdateTime(idModels.get(i).getString("id"));
                    } catch (DbException e) {
                        Logger.e("pdcDAO.updateLastupdateTime Exception: in SyncFollowingService." );
                        e.printStackTrace();
                        // A failure stops stamping the rest; podcasts already stamped keep their
                        // new time.
                        return;
                    }
                }
            } else {
                Logger.i("updateFollowingPodcastsSync 4");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (GenericSignatureFormatError e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The declared IOException can come only from the TokenManager calls, since
     * syncFollowingPodcasts declares no checked exception.
     */
    public void updateFollowedPodcastsInBg() throws IOException{
        Logger.i("updateFollowedPdcInBg 0");
        this.needsUpdate = true;

        // The sync goes ahead when the token is still valid or refreshTokenNow returns true;
        // otherwise it returns without a request.
        if(TokenManager.isTokenExpired() && !TokenManager.refreshTokenNow()) {
            return;
        }

        syncFollowingPodcasts(this.podcasts);
    }

    /**
     * For each snapshot podcast, asks the server for its current episode ids and passes them to
     * deleteMissingEpisodes. A positive count sends a local broadcast with the podcast id, which
     * reaches only receivers in this app.
     */
    public void notifyDeletedEpisodes(Context context) {
        if(null != podcasts && podcasts.size()>0) {
            int nDeleted = 0;
            for (int i = 0; i < podcasts.size(); i++) {
                try {
                    Call<EpisodeIds> call = RetrofitClient.getApi().
                            getEpisodeIdsByPdcId(podcasts.get(i).getId());
                    Response<EpisodeIds> resp = call.execute();
                    // Any status other than 200 skips deleteMissingEpisodes for that podcast.
                    if (resp.code() == 200) {
                        EpisodeIds ids = resp.body();
                        Logger.i("ids = %s", ids.toString());
                        nDeleted = episodeRepository.deleteMissingEpisodes(podcasts.get(i).getId(), ids.getEpisodesIds());
                    }
                    if (nDeleted > 0) {
                        Intent intent = new Intent("com.elrinix.app.lenovo.episode_delelted_action");
                        intent.putExtra("podcast_id", podcasts.get(i).getId());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    // Errors are caught per podcast, so one failing request or delete does not
                    // stop the others.
                    Logger.e(e.toString());
                }
            }
        }
    }

    /**
     * episodeId and episodeIdTag are not used here.
     */
    public void updatePodcastInBg(final String podcastId, final String podcastIdTag, final String episodeId, final String episodeIdTag) throws IOException {
        Call<PodcastInfo> call = null;
        try {
            // The app's version code is sent as a request parameter alongside the podcast id and
            // tag.
            int version_code = AppUtil.getVersionCode(context);
            call = RetrofitClient.getApi().getPdcInfoSync(podcastId, podcastIdTag, 2, version_code);
            Response<PodcastInfo> resp = call.execute();
            final PodcastInfo result = resp.body();
            // A null body or a missing podcast falls through to the end and returns without
            // touching the database.
            if (result != null && result.getPodcast() != null) {
                Logger.i("bg update result = %s", result.toString());
                try {
                    PodcastDbManager pdm = PodcastDbManager.getInstance();
                    // if auto-download of new episodes is disabled, the new episodes won't be downloaded
                    boolean isDownloadEnabled = SharedPrefs.getBooleanPref(App.appContext,
                            "auto_download_new_episodes",
                            true);
                    Podcast pc = result.getPodcast();
                    pdm.saveEpisodes(pc.getEpisodes());
                    if(pc.getPodcast_settings() == null) {
                        pc.setPodcast_settings(new PodcastSetting(pc.getId()));
                    } else {
                        pc.getPodcast_settings().setPodcast_id(pc.getId());
                        // reset the unplayed count of the synced settings
                        pc.getPodcast_settings().setUnplayed_number(3);
                    }
                    pdm.savePodcastSetting(pc.getPodcast_settings());
                    // Like the batch sync, auto-download here honours the
                    // auto_download_new_episodes preference, which defaults to true.
                    if(isDownloadEnabled && pc.getEpisodes() != null && pc.getEpisodes().size()>0) {
                        downloadIfUnderLimit(pc, pc.getEpisodes().get(0));
                    }
                    // The podcast row is saved with its last update time set to 0, and
                    // PodcastUpdateDao then stamps the update time separately.
                    pc.setLast_update_time(0L);
                    pdm.savePodcast(pc);

                } catch (DbException e) {
                    Logger.i("update podcast in bg, save or update all failed.");
                    // A database failure returns before PodcastUpdateDao is stamped.
                    return;
                }

                PodcastUpdateDao pdDAO = new PodcastUpdateDao();
                // Runs only after the save above; its own failure goes to the generic catch.
                pdDAO.updateLastUpdateTime(podcastId);
                return;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (GenericSignatureFormatError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
