package com.elrinix.app.podcast.cast;

import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;

/**
 * Shared helper for the queue the audio player loads on the cast device.
 */
public class CastQueueHelper {
    private static CastQueueHelper instance;

    /**
     * Built on first use; synchronized so two threads never make two instances.
     */
    public static synchronized CastQueueHelper getInstance() {
        if (instance == null) {
            instance = new CastQueueHelper();
        }
        return instance;
    }

    /**
     * Clears the track selection an earlier queue left on the device, before a fresh queue loads.
     */
    public void reset() {
        // An empty array selects no tracks.
        VideoCastManager.getInstance().setActiveTrackIds(new long[0]);
    }
}
