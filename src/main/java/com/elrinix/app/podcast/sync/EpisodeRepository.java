/*
 * Keeps episode rows in the local xUtils database in step with the server and handles episode
 * actions: pruning stale episodes, fetching one episode, liking and unliking, listing liked and
 * played episodes, and reading the newest publish time. The instance methods work on the dbUtils
 * handle inherited from BaseSyncService. Most of them catch DbException themselves and fall back
 * to empty lists, "0" or null. toggleLike writes the new like state locally and then sends the
 * server request, and unlikeEpisode goes through it. Static helpers keep a per-podcast new-episode
 * counter in SharedPreferences.
 */
package com.elrinix.app.podcast.sync;

import android.content.Context;

import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.elrinix.app.podcast.data.LikedEpisodeRepository;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.http.CallbackSubscriber;
import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.EpisodeIdV2;
import com.elrinix.app.podcast.model.json.CommonBean;
import com.elrinix.app.podcast.model.json.EpisodeObject;
import com.elrinix.app.podcast.utils.RxSchedulers;
import com.elrinix.app.podcast.utils.SharedPrefs;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import rx.Subscription;

public class EpisodeRepository extends BaseSyncService implements LikedEpisodeRepository {

    public EpisodeRepository() {
        super();
    }

    public EpisodeRepository(PodcastMarker listener) {
        super(listener);
    }

    public static void resetNewEpisodeCount(Context context, String pid) {
        // The key embeds the podcast id, so pid "p7" uses "count_new_episode_of_p7"; that counter
        // is then set back to zero.
        String keyCount = String.format("count_new_episode_of_%s", pid);
        SharedPrefs.getIntPref(context, keyCount, 0);
        SharedPrefs.putIntPref(context, keyCount, 0);
    }

    /**
     * Reads the podcast's counter (0 if absent), stores it plus one and sets the launcher badge
     * through ShortcutBadger.
     */
    public static void increaseNewEpisodeCount(Context context, String pid, String idTag) {
        String keyCount = String.format("count_new_episode_of_%s", pid);
        int curCount = SharedPrefs.getIntPref(context, keyCount, 0);
        SharedPrefs.putIntPref(context, keyCount, curCount + 1);

        Logger.i("count = %d", curCount);
        ShortcutBadger.applyCount(context, 1);
    }

    // Deletes the podcast's stored episodes whose ids are not in the given list.
    public int deleteMissingEpisodes(String podcastId, List<String> episodeIds) throws DbException {
        if (episodeIds != null && episodeIds.size() > 0) {
            List<DbModel> episodeModelList = dbUtils.findDbModelAll(DbModelSelector.from(Episode.class).
                    where("podcast_id", "=", podcastId));

            if (episodeModelList != null && episodeModelList.size() > 0) {
                List<String> deleteIdList = new ArrayList<>();
                int i, j;
                // For each stored row the inner loop scans the id list, and j reaches
                // episodeIds.size() only if no break happened, meaning the row's id is absent.
                // Example: stored a, b, c against the list [a, c] marks only b.
                for (i = 0; i < episodeModelList.size(); i++) {
                    for (j = 0; j < episodeIds.size(); j++) {
                        if (episodeIds.get(j).equals(episodeModelList.get(i).getString("id"))) {
                            break;
                        }
                    }
                    if (j == episodeIds.size()) {
                        deleteIdList.add(episodeModelList.get(i).getString("id"));
                    }
                }

                Logger.i("removed size = %d", deleteIdList.size());
                if (deleteIdList.size() > 0) {
                    // One IN delete removes every marked row; the example above deletes b and
                    // returns 1.
                    dbUtils.delete(Episode.class, WhereBuilder.b("id", "IN", deleteIdList.toArray()));
                    return deleteIdList.size();
                }
            }
        }

        return 0;
    }

    /**
     * Blocking call through execute(). The reply is saved and returned only when it carries an
     * episode with an id; a missing body, episode or id, or any exception, yields null.
     */
    public EpisodeObject fetchEpisode(String episodeId, String idTag) {
        try {
            EpisodeObject episodeObj = RetrofitClient.getApi().requestEpisodeSync(episodeId, idTag).execute().body();

            if (episodeObj != null && episodeObj.getEpisode() != null && episodeObj.getEpisode().getId() != null) {
                PodcastDbManager.getInstance().saveEpisode(episodeObj.getEpisode());
                return episodeObj;
            }

            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Callers set is_like to the new state first, and the action and count follow from it.
     * Example: is_like 1 with liked_count 4 sends "like" and stores 5. is_like 0 with count 0
     * sends "unlike" and stores 0, because the count is floored at zero.
     */
    public Subscription toggleLike(Episode episode, HttpCallback<CommonBean> httpCallback) {
        String action = null;
        try {
            episode.setLike_timestamp(System.currentTimeMillis());

            int liked_count;

            if (episode.getIs_like() == 1) {
                action = "like";
                liked_count = episode.getLiked_count() + 1;
            } else {
                action = "unlike";
                liked_count = episode.getLiked_count() - 1;
            }

            episode.setLiked_count(liked_count >= 0 ? liked_count : 0);
            // Only the three changed columns are written. If a DbException occurs it is logged and
            // the server request below is still sent.
            dbUtils.update(episode, "like_timestamp", "is_like", "liked_count");

            // An EpisodeIdV2 row with the same id, when present, gets the same floored liked
            // count.
            EpisodeIdV2 episodeIdV2 = dbUtils.findById(EpisodeIdV2.class, episode.getId());
            if(episodeIdV2 != null) {
                episodeIdV2.setLikedCount(liked_count >= 0 ? liked_count : 0);
                dbUtils.update(episodeIdV2, "liked_count");
            }
        } catch (DbException e) {
            Logger.e("toggleLikeEpi, save episode error!");
            e.printStackTrace();
        }

        CallbackSubscriber callbackSubscriber;
        // Without a callback, a subscriber with null callback and context is still attached, so
        // the request is sent with nothing to report to.
        if (httpCallback != null) {
            callbackSubscriber = new CallbackSubscriber<>(httpCallback, httpCallback.context);
        } else {
            callbackSubscriber = new CallbackSubscriber<>(null, null);
        }
        return RetrofitClient.getApi().toggleLikeEpi(episode.getId(), episode.getId_tag(), action)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(callbackSubscriber);
    }

    /**
     * Never returns null: a DbException or a null query result gives an empty list.
     */
    public List<Episode> getLikedEpisodes() {
        List<Episode> likedEpisodeList = null;

        try {
            likedEpisodeList = dbUtils.findAll(Selector.from(Episode.class).
                    where("is_like", "=", 1));
        } catch (DbException e) {
            e.printStackTrace();
        }

        return likedEpisodeList != null ? likedEpisodeList : new ArrayList<Episode>();
    }

    /**
     * Sets is_like to 0 and reuses toggleLike with no callback. The stored count drops by one, not
     * below zero, and an unlike request is sent.
     */
    public void unlikeEpisode(String episodeId) {
        try {
            Episode episode = dbUtils.findById(Episode.class, episodeId);
            // An id with no stored episode has nothing to unlike.
            if (episode != null) {
                episode.setIs_like(0);
                toggleLike(episode, null);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Played episodes sorted on play_timestamp with the descending flag, most recent first; errors
     * give an empty list.
     */
    public List<Episode> getPlayHistory() {
        List<Episode> episodeList = null;
        try {
            episodeList = dbUtils.findAll(Selector.from(Episode.class).
                    where("is_played", "=", true).orderBy("play_timestamp", true));
            if (episodeList == null) {
                Logger.d("get all play history, data is null.");
            }
        } catch (DbException e) {
            Logger.e("getAllILike error!");
            e.printStackTrace();
        }

        return episodeList != null ? episodeList : new ArrayList<Episode>();
    }

    /**
     * An unknown id changes nothing. Otherwise only is_played becomes false and the whole row is
     * saved.
     */
    public void markUnplayed(String episodeId) {
        try {
            Episode episode = dbUtils.findById(Episode.class, episodeId);
            if (episode != null) {
                episode.setIs_played(false);
                dbUtils.saveOrUpdate(episode);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the podcast's episodes by publish_time, descending, and takes the first one, the
     * newest. With no stored episodes or on a DbException the result is "0".
     */
    public String getLastUpdateTime(String podcastId) {
        String lastUpdateTime = "0";
        try {
            Selector selector = Selector.from(Episode.class).where("podcast_id", "=", podcastId).orderBy("publish_time", true);
            Episode episode = dbUtils.findFirst(selector);
            if (episode != null) {
                lastUpdateTime = episode.getPublish_time();
                Logger.d("last update time is:" + lastUpdateTime);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        return lastUpdateTime;
    }

}
