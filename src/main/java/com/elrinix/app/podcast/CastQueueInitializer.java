package com.elrinix.app.podcast;

import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;

class CastQueueInitializer extends VideoCastConsumerImpl {
    final App app;
    final VideoCastManager castManager;

    CastQueueInitializer(App app, VideoCastManager castManager) {
        this.app = app;
        this.castManager = castManager;
    }

    // Handles the result of the queue load once, then unregisters itself
    @Override
    public void onMediaQueueOperationResult(int operationId, int statusCode) {
        // Acts only when operationId is 1, then unregisters so later loads do not reuse this
        // handler.
        if (operationId == 1) {
            if (statusCode == 0) {
                castManager.setActiveTrackIds(new long[0]);
            }
            castManager.removeVideoCastConsumer(this);
        }
    }
}
