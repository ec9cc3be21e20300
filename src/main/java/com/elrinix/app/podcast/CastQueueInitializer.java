package com.elrinix.app.podcast;

import com.google.android.libraries.cast.companionlibrary.cast.F;

class CastQueueInitializer extends com.google.android.libraries.cast.companionlibrary.cast.a.d_2 {
    final App app;
    final F castContext;

    CastQueueInitializer(App app, F castContext) {
        this.app = app;
        this.castContext = castContext;
    }

    // Handles the result of the queue load once, then unregisters itself
    @Override
    public void b(int termAction, int queueType) {
        // Acts only when termAction is 1, then unregisters so later loads do not reuse this
        // handler.
        if (termAction == 1) {
            if (queueType == 0) {
                castContext.a(new long[0]);
            }
            castContext.b(this);
        }
    }
}
