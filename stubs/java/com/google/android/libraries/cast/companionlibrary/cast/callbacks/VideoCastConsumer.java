// Stand-in for the Cast Companion Library's VideoCastConsumer (not served): the callbacks of the cast manager.
package com.google.android.libraries.cast.companionlibrary.cast.callbacks;

import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.ApplicationMetadata;

/**
 * Declares fewer callbacks than the library's interface, which also has
 * onApplicationConnectionFailed, among others.
 */
public interface VideoCastConsumer {
    void onConnectivityRecovered();

    void onConnectionSuspended(int cause);

    void onFailed(int resourceId, int statusCode);

    void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched);

    void onCastDeviceDetected(MediaRouter.RouteInfo info);

    void onRemoteMediaPlayerMetadataUpdated();

    void onApplicationDisconnected(int errorCode);

    void onCastAvailabilityChanged(boolean castPresent);

    void onMediaQueueOperationResult(int operationId, int statusCode);

    void onUiVisibilityChanged(boolean visible);

    void onDisconnected();
}
