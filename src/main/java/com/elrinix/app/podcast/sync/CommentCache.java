/*
 * Keeps comment data on disk through DiskCacheHelper: one JSON CommentResult per episode, keyed by
 * episode id, and a single JSON list of liked comment ids. The read and remove methods catch their
 * exceptions and return null or nothing; the two put methods catch nothing.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.model.json.CommentResult;
import com.elrinix.app.podcast.utils.DiskCacheHelper;
import com.elrinix.app.podcast.utils.SimpleDiskCache;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentCache extends BaseSyncService {

    public SimpleDiskCache.CacheEntry getCommentsCache(String episodeId) {
        // For episode id 42 the key is episodes_42_comments_result_cache_key. putComments and
        // clearComments build the same format, so all three must change together.
        String cacheKey = String.format("episodes_%s_comments_result_cache_key", episodeId);
        SimpleDiskCache.CacheEntry oldCacheEntry = null;
        Logger.i("cacheKey = %s", cacheKey);
        try {
            oldCacheEntry = DiskCacheHelper.get(cacheKey);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return oldCacheEntry;
    }

    public List<String> getLikedCommentIds() {
        SimpleDiskCache.CacheEntry entry = null;
        try {
            entry = DiskCacheHelper.get("com.elrinix.likedcomment.ids.list");
            // Returns null when nothing is stored, the entry has no value, or reading or parsing
            // fails, so callers must handle null rather than an empty list.
            if (entry != null && entry.getValue() != null) {
                Type type = new LikedCommentIdsType(this).getType();
                return new Gson().fromJson(entry.getValue(), type);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the ids of the comments this user liked, where getLikedCommentIds reads them.
     */
    public void putLikedCommentIds(List<String> ids) {
        DiskCacheHelper.put("com.elrinix.likedcomment.ids.list", new Gson().toJson(ids));
    }

    public void putComments(String episodeId, CommentResult result) {
        String cacheKey = String.format("episodes_%s_comments_result_cache_key", episodeId);
        Gson gson = new Gson();
        Logger.i("cacheKey = %s", cacheKey);
        Map<String, Serializable> metadata = new HashMap<String, Serializable>();
        // The update time is in milliseconds since the epoch and is stored as metadata beside the
        // JSON.
        metadata.put("update_time", System.currentTimeMillis());
        // Any exception from the write reaches the caller, unlike the read and remove methods.
        DiskCacheHelper.put(cacheKey, gson.toJson(result), metadata);
    }

    public void clearComments(String episodeId) {
        String cacheKey = String.format("episodes_%s_comments_result_cache_key", episodeId);
        try {
            DiskCacheHelper.remove(cacheKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
