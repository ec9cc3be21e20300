// Stand-in for the Cast Companion Library's VideoCastConsumerImpl, called as cast.a.d_2 (not served): a consumer that ignores every callback.
package com.google.android.libraries.cast.companionlibrary.cast.a;

import android.support.v7.media.MediaRouter;

public class d_2 implements c_2 {
    @Override
    public void a() {
    }

    @Override
    public void a(int cause) {
    }

    @Override
    public void a(int resourceId, int statusCode) {
    }

    @Override
    public void a(com.google.android.gms.cast.d_2 appMetadata, String sessionId, boolean wasLaunched) {
    }

    @Override
    public void a(MediaRouter.RouteInfo info) {
    }

    @Override
    public void b() {
    }

    @Override
    public void b(int errorCode) {
    }

    @Override
    public void b(boolean castPresent) {
    }

    @Override
    public void b(int operationId, int statusCode) {
    }

    @Override
    public void c(boolean visible) {
    }

    @Override
    public void d() {
    }
}
