// Stand-in for the Cast Companion Library's VideoCastConsumer, called as cast.a.c_2 (not served): the callbacks of the cast manager.
package com.google.android.libraries.cast.companionlibrary.cast.a;

import android.support.v7.media.MediaRouter;

public interface c_2 {
    // onConnectivityRecovered
    void a();

    // onConnectionSuspended
    void a(int cause);

    // onFailed
    void a(int resourceId, int statusCode);

    // onApplicationConnected
    void a(com.google.android.gms.cast.d_2 appMetadata, String sessionId, boolean wasLaunched);

    // onCastDeviceDetected
    void a(MediaRouter.RouteInfo info);

    // onRemoteMediaPlayerMetadataUpdated
    void b();

    // onApplicationDisconnected
    void b(int errorCode);

    // onCastAvailabilityChanged
    void b(boolean castPresent);

    // onMediaQueueOperationResult
    void b(int operationId, int statusCode);

    // onUiVisibilityChanged
    void c(boolean visible);

    // onDisconnected
    void d();
}
