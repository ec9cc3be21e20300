package com.elrinix.app.podcast.cast;

import com.google.android.libraries.cast.companionlibrary.cast.F;

/**
 * Shared helper for the queue the audio player loads on the cast device.
 */
public class CastQueueHelper {
    private static CastQueueHelper instance;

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
        F.G().a(new long[0]);
    }
}
