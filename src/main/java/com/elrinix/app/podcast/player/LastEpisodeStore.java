/*
 * Saves the given episode id as a string preference under one fixed key.
 */
package com.elrinix.app.podcast.player;

import android.content.Context;

import com.elrinix.app.podcast.utils.SharedPrefs;

public class LastEpisodeStore {

    public static void saveLastEpisodeId(Context context, String episodeId) {
        SharedPrefs.putStringPref(context, "lasttime_playlist_episodeid", episodeId);
    }
}
