package com.elrinix.app.podcast.cast;

import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

/**
 * Shared helper for the media session on the connected cast device.
 */
public class CastSessionManager {
    private static CastSessionManager instance;

    /**
     * Built on first use; synchronized so two threads never make two instances.
     */
    public static synchronized CastSessionManager getInstance() {
        if (instance == null) {
            instance = new CastSessionManager();
        }
        return instance;
    }

    /**
     * Ends the media session the device is playing, so new media starts a session of its own; the
     * device itself stays connected.
     */
    public void disconnect() throws TransientNetworkDisconnectionException, NoConnectionException {
        // Throws when the device link is down or briefly lost, so the caller must handle both
        // before treating the session as ended.
        VideoCastManager.getInstance().stop();
    }
}
