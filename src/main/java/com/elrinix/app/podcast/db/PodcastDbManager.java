/*
 * Stores podcasts, episodes, play positions, the playing queue and download state in the shared
 * xUtils database, and keeps download progress in a disk cache instead. One lazily created
 * instance serves all callers. Most save methods look up the row by id first, insert it when it is
 * absent, and otherwise overwrite a fixed list of columns, so columns left off that list keep
 * their stored values. Some methods pass DbException to the caller, while others print it and
 * return a default such as -1, 0, false or null. Progress written by saveDownloadedProgress is
 * read back by getDownloadedProgress under the key built by getDownloadProgressKey.
 */
package com.elrinix.app.podcast.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.model.CategoryPodcastMap;
import com.elrinix.app.podcast.model.DownloadsStats;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.EpisodeIdV2;
import com.elrinix.app.podcast.model.PlayPosition;
import com.elrinix.app.podcast.model.PlayingQueue;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.model.PodcastSetting;
import com.elrinix.app.podcast.model.json.EpisodeIdV2Result;
import com.elrinix.app.podcast.utils.DiskCacheHelper;
import com.elrinix.app.podcast.utils.SimpleDiskCache;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class PodcastDbManager {
    private static PodcastDbManager instance;

    /**
     * Both static fields are read from App once, when the class is initialized, and are then
     * shared by every call.
     */
    protected static Context context = App.appContext;
    protected static DbUtils dbUtils = App.getDatabase();

    private PodcastDbManager() {

    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static PodcastDbManager getInstance() {
        if (instance == null) {
            instance = new PodcastDbManager();
        }
        return instance;
    }

    public void saveEpisodeProgress(Episode episode) {
        // Progress goes to the disk cache, not to the Episode row.
        saveDownloadedProgress(episode.getId(), episode.getProgress());
    }

    public void savePodcast(Podcast p) throws DbException {
        if (p == null) {
            Logger.i("===savePodcasts:param=null!!");
            return;
        }

        // Only the id column is fetched, to test whether the row exists; the id found is then the
        // key for the update.
        DbModel weHave = dbUtils.findDbModelFirst(DbModelSelector.from(Podcast.class).select("id").where("id", "=", p.getId()));
        Logger.d("in saveOnePodcast: p = %s", p);

        if (weHave == null) {
            dbUtils.save(p);
        } else {
            // is_follow is not in this list, so a stored follow flag survives this save, unlike in
            // savePodcastSafely.
            dbUtils.update(p, WhereBuilder.b("id", "=", weHave.getString("id")),
                    "id_tag", "title", "desc", "logo", "large_logo", "follower_count", "is_local", "object",
                            "patron", "patron_desc", "patron_url", "last_publish_time", "last_update_time",
                            "be_liked_count", "hits_count", "userProfile", "author", "subtitle", "comments_count",
                            "is_premium", "user_is_premium_subscriber", "company_cate_id", "premium_purchase_url");
        }
    }

    public void savePodcastSetting(PodcastSetting setting) throws DbException {
        if (setting == null) {
            return;
        }

        // A setting whose podcast_id already has a row is dropped, never merged, so the first
        // stored setting wins.
        DbModel weHave = dbUtils.findDbModelFirst(DbModelSelector.from(PodcastSetting.class).select("id", "podcast_id").where("podcast_id", "=", setting.getPodcast_id()));
        if (weHave == null) {
            dbUtils.save(setting);
        }
    }

    public void deletePlayPosition(String episodeId) {
        try {
            dbUtils.delete(PlayPosition.class, WhereBuilder.b("episode_id", "=", episodeId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveDownloadedProgress(String episodeId, long progress) {
        String key = getDownloadProgressKey(episodeId);
        try {
            // The progress is stored as a decimal string, which getDownloadedProgress parses back;
            // any failure is logged and ignored.
            DiskCacheHelper.put(key, Long.toString(progress));
        } catch (Exception e) {
            Logger.d("saveDownloadedProgress error.");
            e.printStackTrace();
        }
    }


    public void saveDownloadStatus(String episodeId, String podcastId, int status) {
        try {
            DownloadsStats downloadsStats = dbUtils.findFirst(Selector.from(DownloadsStats.class).where("episode_id", "=", episodeId));
            if (downloadsStats == null) {
                dbUtils.save(new DownloadsStats(episodeId, podcastId, status));
            } else {
                // A stored status only moves from 0 to 1. For example, stored 0 with new 1 updates
                // the row, while stored 1 with new 0 is ignored. A new row keeps whatever status
                // is passed.
                if (downloadsStats.getStatus() == 0 && status == 1) {
                    downloadsStats.setStatus(status);
                    dbUtils.update(downloadsStats);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveOrUpdatePlayPosition(String episodeId, String podcastId, long playPosition) {
        //save playposition to db , update when exists
        long beginTime = System.currentTimeMillis();
        // Zero or negative positions return before any lookup, so they never overwrite a stored
        // position.
        if (playPosition <= 0) {
            return;
        }

        try {
            PlayPosition pp = dbUtils.findFirst(Selector.from(PlayPosition.class).where("episode_id", "=", episodeId));
            if (pp != null) {
                pp.setPlay_position(playPosition);
            } else {
                pp = new PlayPosition(episodeId, podcastId, playPosition);
            }

            // play_time is stamped with the current time on every save, for new and existing rows
            // alike.
            pp.setPlay_time(System.currentTimeMillis());
            dbUtils.saveOrUpdate(pp);
        } catch (DbException e) {
            Logger.d("saveOrUpdatePlayPos error.");
            e.printStackTrace();
        }
        Logger.d("in saveOrUpdatePlayPos : end - start = " + (System.currentTimeMillis() - beginTime));
    }

    public void savePlayingQueue(String currentEpisodeId, List<String> episodeIds) {
        if (episodeIds != null && episodeIds.size() > 0) {
            List<PlayingQueue> queue = new ArrayList<PlayingQueue>();
            for (String episodeId : episodeIds) {
                // currentEpisodeId must not be null whenever the list is non-empty, since equals
                // is called on it. Exactly the rows matching it are flagged current, and both
                // trailing fields start at 0.
                queue.add(new PlayingQueue(episodeId, currentEpisodeId.equals(episodeId), 0, 0));
            }

            try {
                // The queue is replaced as a whole; a null or empty list skips this block and
                // keeps the old queue.
                dbUtils.deleteAll(PlayingQueue.class);//remove all first
                dbUtils.saveAll(queue);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public void savePodcastsInCategory(List<Podcast> podcasts, String categoryId) throws DbException {
        Logger.i("===savePodcasts====cateId = %s", categoryId);
        // savePodcast throws on a database error, so a failure stops the loop with the earlier
        // podcasts already saved.
        for (int i = 0; podcasts != null && i < podcasts.size(); i++) {
            savePodcast(podcasts.get(i));
        }

        // With a category but a null list, no map rows are saved.
        if (categoryId != null) {
            List<CategoryPodcastMap> categoryPodcastMaps = new ArrayList<>();
            for (int i = 0; podcasts != null && i < podcasts.size(); i++) {
                // The list index becomes the order value: the third podcast gets 2.
                CategoryPodcastMap cpm = new CategoryPodcastMap(podcasts.get(i).getId(), categoryId, i);
                categoryPodcastMaps.add(cpm);
            }
            dbUtils.saveAll(categoryPodcastMaps);
        }
    }

    public boolean replaceEpisodes(String podcastId, EpisodeIdV2Result episodeIdV2Result) {
        // episodeIdV2Result must be non-null. Only a non-empty list replaces the stored ids; an
        // empty or null list returns false and keeps them.
        if (episodeIdV2Result.getEpisodes() != null && episodeIdV2Result.getEpisodes().size() > 0) {
            try {
                // The rows are deleted by the podcastId argument, but the saved episodes are
                // written as they come from the result.
                dbUtils.delete(EpisodeIdV2.class, WhereBuilder.b("podcast_id", "=", podcastId));
                dbUtils.saveAll(episodeIdV2Result.getEpisodes());
            } catch (DbException e) {
                Logger.d("error:%s", e);
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean areEpisodesRecentlyUpdated(List<String> ids) {
        boolean result = false;
        try {
            long outdate = System.currentTimeMillis() - PbConf.PODCAST_UPDATE_INTERVAL;

            long n = dbUtils.count(Selector.from(Episode.class).where("id", "IN", ids).and("updateAt", ">", outdate));
            // True only when every id has a row updated within PODCAST_UPDATE_INTERVAL. For
            // example, 3 ids with 2 fresh rows gives a count of 2, which is not 3, so the result
            // is false. A database error also yields false.
            result = n == ids.size();
        } catch (DbException e) {
            e.printStackTrace();
        }
        Logger.i("result = %b", result);
        return result;
    }

    public List<PlayingQueue> getPlayingQueue() {
        List<PlayingQueue> queue = null;
        try {
            queue = dbUtils.findAll(PlayingQueue.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Null is returned when the query fails.
        return queue;
    }

    public void saveEpisode(Episode e) throws DbException {
        Logger.d("==saveOneEpisode==");
        DbModel weHave = dbUtils.findDbModelFirst(DbModelSelector.from(Episode.class).select("id").where("id", "=", e.getId()));

        if (weHave == null) {
            dbUtils.save(e);
        } else {
            // Playback and download columns such as is_played, state and progress are not in this
            // list, so refreshing metadata keeps them.
            dbUtils.update(e, WhereBuilder.b("id", "=", weHave.getString("id")),
                    "id_tag", "title", "podcast_id", "podcast_id_tag",
                    "media_url", "publish_time", "duration", "premium",
                    "content", "logo", "liked_count", "updateAt", "share_link", "comments_count", "sticky");
        }
    }


    /**
     * This works like savePodcast, but it also writes is_follow and logs a DbException instead of
     * throwing it.
     */
    public void savePodcastSafely(Podcast p) {
        if (p == null) {
            Logger.i("===savePodcasts:param=null!!");
            return;
        }

        try {
            DbModel weHave = dbUtils.findDbModelFirst(DbModelSelector.from(Podcast.class).select("id").where("id", "=", p.getId()));
            Logger.d("in saveOnePodcast: p = %s", p);

            if (weHave == null) {
                dbUtils.save(p);
            } else {
                dbUtils.update(p, WhereBuilder.b("id", "=", weHave.getString("id")),
                        "id_tag", "title", "desc", "logo", "large_logo", "is_follow", "follower_count", "is_local", "object", "patron",
                                "patron_desc", "patron_url", "last_publish_time", "last_update_time",
                                "be_liked_count", "hits_count", "userProfile", "author", "subtitle",
                                "comments_count", "is_premium", "user_is_premium_subscriber",
                                "company_cate_id", "premium_purchase_url");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null category wipes every podcast. Otherwise only the map rows with that company_cate_id
     * are removed; Podcast rows carry no category.
     */
    public void deletePodcast(String categoryId) throws DbException {
        if (categoryId == null) {
            dbUtils.deleteAll(Podcast.class);
        } else {
            dbUtils.delete(CategoryPodcastMap.class, WhereBuilder.b().and("company_cate_id", "=", categoryId));
        }
    }

    public void saveEpisodes(List<Episode> episodes) throws DbException {
        // The loop stops at the first episode whose save throws.
        for (int i = 0; episodes != null && i < episodes.size(); i++) {
            saveEpisode(episodes.get(i));
        }
    }

    public String getDownloadProgressKey(String episodeId) {
        // For example, episode id "abc" gives the key "abc.dl.progress".
        return String.format("%s.dl.progress", episodeId);
    }

    public void saveEpisodeIfNotExists(Episode episode) throws DbException {
        Logger.d("==saveOneEpisodeIfNoExist==");
        if (episode == null) {
            Logger.d("==saveOneEpisodeIfNoExist:param=null!!");
            return;
        }

        DbModel weHave = dbUtils.findDbModelFirst(DbModelSelector.from(Episode.class).select("id").where("id", "=", episode.getId()));
        Logger.d("saveAllEpisodes:getComments_count=" + episode.getComments_count());
        Logger.d("saveAllEpisodes:isSticky=" + episode.isSticky());
        // An existing row is never updated here, so a stored episode keeps all its columns.
        if (weHave == null) {
            dbUtils.save(episode);
        }
    }

    public void savePodcasts(List<Podcast> podcasts) throws DbException {
        // A null category means no CategoryPodcastMap rows are written.
        savePodcastsInCategory(podcasts, null);
    }

    public int getDownloadedProgress(String episodeId) {
        String key = getDownloadProgressKey(episodeId);
        long val = 0;
        try {
            SimpleDiskCache.CacheEntry entry = DiskCacheHelper.get(key);
            if (entry != null) {
                // A missing entry or an unparsable value leaves val at 0.
                val = Long.parseLong(entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored long is narrowed to int for the caller.
        return (int) val;
    }

    public void markEpisodePlayedCompleted(Episode ep) {
        try {
            // Only the playedCompleted column is written.
            dbUtils.update(ep, "playedCompleted");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public Episode getEpisode(String episodeId) throws DbException {
        Episode episode = dbUtils.findById(Episode.class, episodeId);
        Logger.d("epi = %s", episode == null ? "null" : episode.toString());
        return episode;
    }

    public void saveEpisodePlayState(Episode ep) throws DbException {
        if (ep != null) {

            //check whether episodes is in db
            Episode episodeInDb = dbUtils.findById(Episode.class, ep.getId());

            if (episodeInDb != null) {
                // An existing row gets only is_played and play_timestamp, while a new episode is
                // saved with every column. A null episode does nothing.
                dbUtils.update(ep, WhereBuilder.b("id", "=", ep.getId()), "is_played", "play_timestamp");
            } else {
                dbUtils.save(ep);
            }
        }
    }

    public Podcast getPodcast(String podcastId) throws DbException {
        return dbUtils.findById(Podcast.class, podcastId);
    }

    public void updateDownloadState(Episode ep) throws DbException {
        // Only the download-related columns are overwritten; ep must be non-null, since its id
        // builds the condition.
        dbUtils.update(ep, WhereBuilder.b("id", "=", ep.getId()), "state", "fileName", "fileSavePath", "progress", "fileLength", "autoResume", "autoRename", "downloadAt");
    }

    public long getPlayPosition(String episodeId) {
        // -1 means no stored row or a failed lookup. saveOrUpdatePlayPosition stores only positive
        // values, so -1 cannot be mistaken for one of them.
        long position = -1;
        try {
            DbModel dbm = dbUtils.findDbModelFirst(DbModelSelector.from(PlayPosition.class).where("episode_id", "=", episodeId).select("play_position"));
            if (dbm != null) {
                position = dbm.getLong("play_position");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        Logger.d("in get play position: position = " + position);
        return position;
    }

    public long countSuccessfulEpisodes(String podCastId) {
        try {
            // This counts the podcast's episodes whose download state equals SUCCESS; a database
            // error yields 0.
            return dbUtils.count(Selector.from(Episode.class).where("podcast_id", "=", podCastId).and("state", "=", HttpHandler.State.SUCCESS));
        } catch (DbException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean isPodcastFollowed(String podcastId) {
        boolean result = false;
        try {
            Podcast podcast = dbUtils.findById(Podcast.class, podcastId);
            // Only is_follow equal to 1 counts as followed; a missing podcast or an error gives
            // false.
            if (podcast != null) result = podcast.getIs_follow() == 1;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }
}
