/*
 * Reads and writes podcast and episode data by combining Retrofit calls with the local database
 * and with a disk cache of per-podcast preferences. Static helpers build cache keys under fixed
 * prefixes and read or write each podcast's episode filter, order and default order. Instance
 * methods query the database through the inherited dbUtils. Methods such as fetchPodcastInfo and
 * requestEpisodeIds call execute(), so they block and save the reply before returning it.
 * loadPodcastsByCategory, loadPodcastInfo and loadCompanyPodcasts instead return Rx subscriptions
 * that report to an HttpCallback. Most failures are printed or logged and become null, an empty
 * list or a default value rather than an exception.
 */
package com.elrinix.app.podcast.sync;

import com.google.gson.Gson;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.db.PodcastUpdateDao;
import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.http.ProgressSubscriber;
import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.EpisodeIdV2;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.model.PodcastIdListResult;
import com.elrinix.app.podcast.model.PodcastSetting;
import com.elrinix.app.podcast.model.json.CommonBean;
import com.elrinix.app.podcast.model.json.EpisodeIdV2Result;
import com.elrinix.app.podcast.model.json.EpisodeList;
import com.elrinix.app.podcast.model.json.PodcastInfo;
import com.elrinix.app.podcast.utils.ActivityUtils;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.DiskCacheHelper;
import com.elrinix.app.podcast.utils.RxSchedulers;
import com.elrinix.app.podcast.utils.SimpleDiskCache;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PodcastRepository extends BaseSyncService {
    public PodcastRepository() {
        super(null);
    }

    /**
     * The key builders below insert the id with %s, so a null id gives a key ending in "null"
     * rather than an error; for example, id "42" gives "com.elrinix.related.pdc.42".
     */
    public static String relatedCacheKey(String podcastId) {
        return String.format("com.elrinix.related.pdc.%s", podcastId);
    }

    public static String allAscendingKey(String podcastId) {
        return String.format("com.elrinix.pb.tab.all.ascending.%s", podcastId);
    }

    public static String downloadAscendingKey(String podcastId) {
        return String.format("com.elrinix.pb.tab.download.ascending.%s", podcastId);
    }

    public static String filterKey(String podcastId) {
        return String.format("com.elrinix.pb.filter.%s", podcastId);
    }

    public static String orderKey(String podcastId) {
        return String.format("com.elrinix.pb.order.%s", podcastId);
    }

    /**
     * A null id returns before any key is built. Otherwise the related entry is overwritten with
     * an empty string rather than removed.
     */
    public static void deleteRelatedCache(String podcastId) throws IOException {
        if (podcastId == null) return;

        Logger.i("==deleteRelatedPdcCache==");
        DiskCacheHelper.put(relatedCacheKey(podcastId), "");
    }

    /**
     * Stores the default episode order only once, so a user's later choice is never overwritten.
     * defaultOrder must not be null: "a" means ascending, and anything else means descending.
     */
    public static void saveDefaultOrderIfAbsent(String podcastId, String defaultOrder) {
        String orderKey = orderKey(podcastId);
        String downloadKey = downloadAscendingKey(podcastId);

        try {
            SimpleDiskCache.CacheEntry val = DiskCacheHelper.get(orderKey);
            // Only a missing entry, or one with no value, counts as absent. Any stored order is
            // kept, including one written by saveOrder.
            if (val == null || val.getValue() == null) {
                Logger.e("saveIfNoDefaultOrder:" + defaultOrder);
                // Both keys are written from the same flag: "a" stores order "1" and download
                // ascending "true", while any other value stores "0" and "false".
                DiskCacheHelper.put(orderKey, defaultOrder.equals("a") ? "1" : "0");
                DiskCacheHelper.put(downloadKey, defaultOrder.equals("a") ? "true" : "false");
            }
        } catch (Exception ex) {
            // A null defaultOrder throws inside this try and is only printed, so neither key is
            // written.
            ex.printStackTrace();
        }
    }

    /**
     * Stores the flag as its decimal string, which getFilter parses back; no range check is
     * applied.
     */
    public static void saveFilter(String pid, int flag) {
        String key = filterKey(pid);
        DiskCacheHelper.put(key, "" + flag);
    }

    /**
     * Overwrites any order, including the one saveDefaultOrderIfAbsent wrote. That method then
     * leaves this value in place, because the key is no longer absent.
     */
    public static void saveOrder(String pid, int order) {
        String key = orderKey(pid);
        DiskCacheHelper.put(key, "" + order);
    }

    /**
     * Returns 0 when the key is missing, has no value, or holds text that Integer.parseInt
     * rejects, because the NumberFormatException is caught below. For example, a stored "2"
     * returns 2.
     */
    public static int getFilter(String podcastId) {
        String key = filterKey(podcastId);

        try {
            SimpleDiskCache.CacheEntry val = DiskCacheHelper.get(key);
            if (val != null && val.getValue() != null) {
                return Integer.parseInt(val.getValue());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0; // default
    }

    /**
     * Uses the same lookup as getFilter, on the order key. Missing or unparsable values give 0,
     * and the "1" stored for a default order of "a" gives 1.
     */
    public static int getOrder(String podcastId) {
        String key = orderKey(podcastId);

        try {
            SimpleDiskCache.CacheEntry val = DiskCacheHelper.get(key);
            if (val != null && val.getValue() != null) {
                return Integer.parseInt(val.getValue());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0; // default
    }

    /**
     * fetch the podcast info. and save the podcast info. to database.
     */
    public static PodcastInfo fetchPodcastInfo(String podcastId, String podcastIdTag) {
        try {
            // execute() runs the request on the calling thread, so this method blocks and must not
            // be called from the Android main thread.
            PodcastInfo info = RetrofitClient.getApi().getPdcInfoSyn(podcastId, podcastIdTag).execute().body();

            // A reply without a body, a podcast or an episode list counts as a failure, and
            // nothing is saved.
            if (info == null || info.getPodcast() == null || info.getPodcast().getEpisodes() == null)
                return null;

            Podcast p = info.getPodcast();
            // The reply's id is replaced with the requested id, so every row saved below is keyed
            // by podcastId.
            p.setId(podcastId);
            p.setUser_profile(p.getUser_profile());

            Logger.i("p.getLiked_count() = %d", p.getBe_liked_count());
            Logger.i("p.getEpisodes().toString() = %s", p.getEpisodes());
            Logger.i("podcast default order = %s", p.getDefaultOrder());

            PodcastDbManager dbMgr = PodcastDbManager.getInstance();
            // The saves run in this order and stop at the first exception, which is printed while
            // info is still returned. For example, a DbException from saveEpisodes leaves the
            // podcast saved but its settings unsaved.
            try {
                p.setUser_profile(p.getUser_profile());
                dbMgr.savePodcast(p);

                // check if default order has been saved (only store once)
                saveDefaultOrderIfAbsent(p.getId(), p.getDefaultOrder());

                deleteRelatedCache(p.getId());
                dbMgr.saveEpisodes(p.getEpisodes());
                Logger.e("save episodes order table: asc = " + "a".equals(p.getDefaultOrder()));
                // If the reply has no settings, a new PodcastSetting for this id is saved. If it
                // has settings, the id is set on them and unplayed_number is forced to 3 before
                // saving.
                if (p.getPodcast_settings() == null) {
                    p.setPodcast_settings(new PodcastSetting(p.getId()));
                } else {
                    p.getPodcast_settings().setPodcast_id(p.getId());
                    p.getPodcast_settings().setUnplayed_number(3);
                }
                dbMgr.savePodcastSetting(p.getPodcast_settings());
            } catch (DbException dbExp) {
                dbExp.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return info;
        } catch (Exception ex) {
            // Failures of the request itself, such as an IOException, end here and return null.
            ex.printStackTrace();
        }

        return null;
    }

    public static Subscription loadPodcastsByCategory(String cateId, HttpCallback<List<Podcast>> callback) {
        // Observable.just("") gives one emission, so the database read in ReadChannelsFromDb runs
        // inside the chain; the string itself is ignored. Results go to PodcastListSubscriber, and
        // errors go to the callback with their localized message.
        return Observable.just("")
                .map(new ReadChannelsFromDb(cateId))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new PodcastListSubscriber(callback), new LocalizedErrorAction(callback));
    }

    public Subscription loadPodcastInfo(String podcastId, String podcastIdTag, HttpCallback<PodcastInfo> callback) {
        // Unlike the other loaders, this is an instance method. The repository itself is passed to
        // PodcastInfoSubscriber, which is wrapped in a ProgressSubscriber bound to the callback's
        // context.
        return RetrofitClient.getApi().getPdcInfo(podcastId, podcastIdTag)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ProgressSubscriber<>(new PodcastInfoSubscriber(this, podcastId, callback), callback.context));
    }

    public static Subscription loadCompanyPodcasts(String cateId, HttpCallback<List<Podcast>> callback) {
        // With no network, the failure is reported at once on the calling thread, and null is
        // returned instead of a Subscription, so callers must handle a null return.
        if (!AppUtil.isNetworkAvailable(callback.context)) {
            callback.onFailure(callback.context.getString(R.string.no_network));
            return null;
        }

        // The blocking request and database writes in RequestCompanyPodcasts run on the io
        // scheduler, and the result is delivered on the main thread. A null list from a failed
        // request still reaches onSuccess, because map emits it as a value.
        return Observable.just("")
                .map(new RequestCompanyPodcasts(cateId, callback))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PodcastListSuccessAction(callback), new ErrorMessageAction(callback));
    }

    public EpisodeIdV2Result requestEpisodeIds(String podcastId, String podcastIdTag) {
        // Returns the raw reply even when it carries an error or no episodes. Only a reply without
        // an error is stamped and replaces the stored ids, and an IOException gives null.
        EpisodeIdV2Result result = null;
        try {
            result = RetrofitClient.getApi().reqEpisodesIdList(podcastId, podcastIdTag).execute().body();

            Logger.e("all episode id result = %s", result);

            if (result != null && result.getError() == null && result.getEpisodes() != null) {
                // One timestamp is taken before the loop, so every id in this batch gets the same
                // update time.
                long updatedAt = System.currentTimeMillis();
                for (EpisodeIdV2 item : result.getEpisodes()) {
                    item.setUpdateAt(updatedAt);
                    item.setPodcastId(podcastId);
                    item.setPodcastIdTag(podcastIdTag);
                }

                Logger.i("request episode id list size = %d", result.getEpisodes().size());

                // success!!
                PodcastDbManager.getInstance().replaceEpisodes(podcastId, result);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public EpisodeList requestEpisodesByIds(String podcastId, List<String> episodeIds) {
        Logger.i("epsiode id list = %s", episodeIds);

        EpisodeList episodeList = null;

        try {
            // The request is made only when the ids are not reported as recently updated. Either
            // way, the list that is returned is rebuilt from the database below.
            boolean recentlyUpdated = PodcastDbManager.getInstance().areEpisodesRecentlyUpdated(episodeIds);

            if (!recentlyUpdated) {
                // http
                // eps ids in json format:
                // "[\"id1\", \"id\", \"..\"]"
                String epsIdsJson = new Gson().toJson(episodeIds);

                // The ids are sent as a single JSON array string; for example, ["id1","id2"]
                // becomes the text ["id1","id2"].
                episodeList = RetrofitClient.getApi().reqEpisodesListByIds(epsIdsJson).execute().body();
                Logger.i("episode list = %s", episodeList);

                if (episodeList != null && !ActivityUtils.isEmpty(episodeList.getEpisodes())) {
                    List<Episode> episodes = episodeList.getEpisodes();

                    try {
                        PodcastDbManager.getInstance().saveEpisodes(episodes);
                    } catch (DbException dbEx) {
                        Logger.e("error:%s", dbEx);
                    }
                }
            } else {
                // A placeholder list lets the database read below fill in the episodes when no
                // request is made.
                episodeList = new EpisodeList(null, false);
            }

            // db
            try {
                // If the network returned null, null is returned.
                if (episodeList != null) episodeList.setEpisodes(getEpisodesById(episodeIds));
            } catch (DbException dbExp) {
                // If the read fails, setEpisodes is skipped, so the list keeps the episodes from
                // the network reply, or none for the placeholder.
                dbExp.printStackTrace();
            }

            Logger.i("episode list = %s", episodeList);
        } catch (IOException ex) {
            // An IOException from the request ends here, and null is returned.
            ex.printStackTrace();
        }

        return episodeList;
    }

    public List<EpisodeIdV2> getEpisodeIds(String podcastId, int sortType) {
        Logger.i("read all episode ids: %s, %d", podcastId, sortType);

        List<EpisodeIdV2> episodes = null;
        try {
            String sortKey = "publish_time";
            boolean desc = true;

            // sortType 1 sorts by publish_time ascending and 2 by liked_count descending; 0 or any
            // other value sorts by publish_time descending. For example, sortType 2 keeps desc
            // true and only changes the column.
            switch (sortType) {
                case 1:
                    desc = false;
                    break;
                case 0:
                default:
                    break;
                case 2:
                    sortKey = "liked_count";
                    break;
            }

            episodes = dbUtils.findAll(
                    Selector.from(EpisodeIdV2.class).where("podcast_id", "=", podcastId).orderBy(sortKey, desc));
        } catch (DbException ex) {
            // A query failure is printed, and null is returned rather than an empty list.
            ex.printStackTrace();
        }

        return episodes;
    }

    /**
     * Looks up each id in turn and stops at the first id with no row, so the result holds only the
     * episodes found before that gap. For example, ids [a, b, c] with b missing return only [a]. A
     * DbException is passed to the caller.
     */
    public List<Episode> getEpisodesById(List<String> episodesId) throws DbException {
        List<Episode> episodes = new ArrayList<>();
        for (int i = 0; i < episodesId.size(); i++) {
            Episode ep = dbUtils.findById(Episode.class, episodesId.get(i));
            if (ep == null) {
                Logger.i("read episode by id: %d", i);
                break;
            }

            episodes.add(ep);
        }

        return episodes;
    }

    /**
     * Returns the podcast's episodes whose state equals HttpHandler.State.SUCCESS. When there are
     * none, or the query fails, it returns a new empty list and never null.
     */
    public List<Episode> getDownloadedEpisodes(String podcastId, List<EpisodeIdV2> episodeIdV2s) {
        List<Episode> downloadedEpisodes = null;
        try {
            Selector selector = Selector.from(Episode.class).where("podcast_id", "=", podcastId)
                    .where("state", "=", HttpHandler.State.SUCCESS);
            downloadedEpisodes = dbUtils.findAll(selector);

            if (downloadedEpisodes != null && downloadedEpisodes.size() > 0) {
                Logger.e("getDownloadedEpisodes:size=%d", downloadedEpisodes.size());
                return downloadedEpisodes;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Selects podcasts whose is_follow equals "1". A query failure returns null rather than an
     * empty list.
     */
    public List<Podcast> getFollowingPodcasts() {
        List<Podcast> podcasts = null;
        try {
            podcasts = dbUtils.findAll(Selector.from(Podcast.class).where("is_follow", "=", "1"));
        } catch (DbException ex) {
            Logger.i("get podcastFollowing failed");
            ex.printStackTrace();
        }

        return podcasts;
    }

    /**
     * Blocking call that returns the reply body. The result is null on an IOException or when the
     * body itself is null.
     */
    public PodcastIdListResult getFollowingIds() {
        PodcastIdListResult data = null;
        try {
            Response<PodcastIdListResult> rsp = RetrofitClient.getApi().followingIds().execute();
            if (rsp != null) {
                Logger.i("followingIds response = %s", rsp);
                data = rsp.body();
            }
        } catch (IOException ioEx) {
            ioEx.printStackTrace();
        }
        return data;
    }

    /**
     * An update is needed when at least PODCAST_UPDATE_INTERVAL milliseconds have passed since the
     * stored time. Because the test is >=, a stored time exactly one interval ago gives true. If
     * reading that time throws, the default true is returned.
     */
    public static boolean isPodcastUpdateNeeded(String pid) {
        PodcastUpdateDao dao = new PodcastUpdateDao();
        boolean needUpdate = true;
        try {
            long now = System.currentTimeMillis();
            long lastUpdate = dao.getLastUpdateTime(pid);
            Logger.i("isPdcNeedUpdate : now = %d, last update time = %d", now, lastUpdate);
            needUpdate = (now - lastUpdate) >= PbConf.PODCAST_UPDATE_INTERVAL;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return needUpdate;
    }

    /**
     * Saves the podcast locally first, then calls the follow endpoint when is_follow is 1 and the
     * unfollow endpoint otherwise. A database failure does not stop the network call, and without
     * a network only the local change is kept. The server reply is only logged, so a rejected
     * request leaves the local row as saved.
     */
    public void followPodcast(Podcast pdc) {
        if (pdc == null) return;

        int follow = pdc.getIs_follow() == 1 ? 1 : 0;

        try {
            dbUtils.saveOrUpdate(pdc); // save to db
        } catch (DbException e) {
            e.printStackTrace();
            Logger.i("Follow one podcast fialed!!! podcast=%s", pdc);
        }

        try {
            if (AppUtil.isNetworkAvailable(App.appContext)) {
                Call<CommonBean> call = null;
                if (follow != 0) { // follow on
                    Logger.i("follow api is called");
                    call = RetrofitClient.getApi().followPdc(pdc.getId(), pdc.getId_tag());
                } else { // follow off
                    Logger.i("unfollow api is called");
                    call = RetrofitClient.getApi().unfollowPdc(pdc.getId(), pdc.getId_tag());
                }

                // execute() blocks the calling thread until the server replies.
                Response<CommonBean> response = call.execute();
                if (response != null) {
                    CommonBean bean = response.body();
                    if (bean != null && bean.getError() == null) {
                        Logger.i("follow or unfollow podcast success");
                    }
                }
            } else {
                Logger.i("no network");
            }
        } catch (IOException ioEx) {
            ioEx.printStackTrace();
        }
    }

    /**
     * Queries the podcast's episodes whose playedCompleted equals false. Like
     * getDownloadedEpisodes, it returns a new empty list when none are found or the query fails.
     */
    public List<Episode> getPlayedEpisodes(String podcastId) {
        List<Episode> episodes = null;
        try {
            Selector selector = Selector.from(Episode.class).where("podcast_id", "=", podcastId).and("playedCompleted", "=", false);
            episodes = dbUtils.findAll(selector);

            if (episodes != null && episodes.size() > 0) {
                Logger.e("get played episodes size = %d", episodes.size());
                return episodes;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Blocking variant that saves the podcast and its settings but not its episodes. It uses the
     * same settings rule as fetchPodcastInfo: a new PodcastSetting when none is present, otherwise
     * the id is set and unplayed_number forced to 3.
     */
    public PodcastInfo syncPodcastInfo(String podcastId, String podcastIdTag) {
        PodcastInfo info = null;
        try {
            info = RetrofitClient.getApi().getPdcInfoSyn(podcastId, podcastIdTag).execute().body();

            // A reply without a podcast is returned as it is. Unlike fetchPodcastInfo, this does
            // not touch the default order or the related cache.
            if (info == null || info.getPodcast() == null) {
                return info;
            }
            Podcast p = info.getPodcast();
            p.setId(podcastId);

            p.setUser_profile(p.getUser_profile());

            Logger.i("podcast info = %s", p);

            PodcastDbManager dbMgr = PodcastDbManager.getInstance();

            p.setUser_profile(p.getUser_profile());
            dbMgr.savePodcast(p);
            if (p.getPodcast_settings() == null) {
                p.setPodcast_settings(new PodcastSetting(p.getId()));
            } else {
                p.getPodcast_settings().setPodcast_id(p.getId());
                p.getPodcast_settings().setUnplayed_number(3);
            }
            dbMgr.savePodcastSetting(p.getPodcast_settings());
        } catch (IOException ioEx) {
            // An IOException leaves info null. A DbException from savePodcast skips saving the
            // settings but still returns the parsed info.
            Logger.e("error:%s", ioEx);
        } catch (DbException dbEx) {
            Logger.e("error:%s", dbEx);
        }
        return info;
    }
}
