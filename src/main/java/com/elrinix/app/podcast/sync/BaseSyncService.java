/*
 * Shared base for the sync helpers. Each instance takes the app context and the database from App,
 * plus its own Gson and an optional PodcastMarker listener that may be null.
 */
package com.elrinix.app.podcast.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.elrinix.app.podcast.App;

/**
 * The no-argument constructor chains to the listener constructor with null, so subclasses that
 * never notify get a null listener rather than a missing field.
 */
public class BaseSyncService {

    protected PodcastMarker listener;

    protected Context context = App.appContext;
    protected DbUtils dbUtils = App.getDatabase();
    protected Gson gson = new Gson();

    public BaseSyncService() {
        this(null);
    }

    public BaseSyncService(PodcastMarker listener) {
        this.listener = listener;
    }
}
