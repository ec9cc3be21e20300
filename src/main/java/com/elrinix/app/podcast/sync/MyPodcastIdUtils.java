/*
 * Reads the user's podcast ids, stored as a JSON array under "my_pdc_id_list", and answers whether
 * a given id is among them. Gson parses the string with MyPodcastIdsType supplying the
 * List<String> type.
 */
package com.elrinix.app.podcast.sync;

import android.content.Context;

import com.elrinix.app.podcast.utils.SharedPrefs;

import com.google.gson.Gson;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.List;

public class MyPodcastIdUtils extends BaseSyncService {
    /**
     * Returns null, not an empty list, when the preference is absent or parsing throws, so callers
     * must check for null.
     */
    public static final List<String> getMyPodcastIds(Context context) {
        String idsJson = SharedPrefs.getStringPrefOrNull(context, "my_pdc_id_list");
        List ids = null;
        if(idsJson != null) {
            List parsedIds = null;

            try {
                MyPodcastIdsType type = new MyPodcastIdsType();
                Type listType = type.getType();
                Gson jsonParser = new Gson();
                parsedIds = jsonParser.fromJson(idsJson, listType);
                Logger.e("getMyPodcastIds:ids = " + parsedIds);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ids = parsedIds;
        }

        return ids;
    }

    /**
     * Returns false for a null id or when no list can be read. Otherwise it is an exact equals
     * match, so ids that differ in case or spacing count as absent.
     */
    public static final boolean isMyPodcastId(Context context, String podcastId) {
        List ids = getMyPodcastIds(context);
        boolean result;
        if(ids != null && podcastId != null && ids.contains(podcastId)) {
            result = true;
        } else {
            result = false;
        }

        Logger.e("isMyPodcastId:result = " + result);
        return result;
    }
}
