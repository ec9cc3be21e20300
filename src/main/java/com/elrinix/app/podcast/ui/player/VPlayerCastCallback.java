package com.elrinix.app.podcast.ui.player;

import android.support.v7.media.MediaRouter;
import android.util.Log;
import android.view.View;

import com.google.android.libraries.cast.companionlibrary.cast.a.d_2;
import com.elrinix.app.lenovo.R;

import thirdparty.cast.companion.library.common.ui.utils.ToastUtils;
import b.h.a.Logger;

/**
 * Cast callback for the video player that shows toasts on connection changes and ends local
 * playback once the app connects.
 */
class VPlayerCastCallback extends d_2{
    final VPlayerActivity activity;
    VPlayerCastCallback(VPlayerActivity activity) {
        this.activity = activity;
    }

    // connectivity recovered
    @Override
    public void a() {
        ToastUtils.showToast(activity, R.string.connection_recovered);
    }

    // connection suspended
    @Override
    public void a(int cause) {
        ToastUtils.showToast(activity, R.string.connection_temp_lost);

    }

    // failure
    @Override
    public void a(int resourceId, int statusCode) {
        Log.e("vplayer", "onFailed");
    }

    // cast device detected
    @Override
    public void a(MediaRouter.RouteInfo info) {
        super.a(info);
        Logger.log("onCastDeviceDetected:visible="+info.toString());

    }

    // application connected
    @Override
    public void a(com.google.android.gms.cast.d_2 appMetadata, String sessionId, boolean wasLaunched) {
        Log.e("vplayer", "onApplicationLaunched() is reached");
        // The screen closes only if there is local media and the handoff to remote playback
        // succeeds.
        if (activity.mediaInfo != null && activity.playOnRemotePlayback()) {
            activity.finish();
           }
    }

    // remote media player metadata updated
    @Override
    public void b() {
        Log.e("vplayer", "onRemoteMediaPlayerMetadataUpdated");

        try {
            // Any exception from fetching remote media info is swallowed, so a failed fetch leaves
            // remoteMediaInfo unchanged.
            activity.remoteMediaInfo = activity.castManager.Q();
        } catch ( Exception e) {
        }
    }

    // application disconnected
    @Override
    public void b(int errorCode) {
        Log.e("vplayer", "onApplicationDisconnected() is reached with errorCode: " + errorCode);
    }

    // cast availability changed
    @Override
    public void b(boolean castPresent) {
        Log.e("vplayer", "00 onCastAvailabilityChanged:castPresent=" + castPresent
                + ", mIsHoneyCombOrAbove=" + activity.supportsHoneycomb);
        if (castPresent && activity.supportsHoneycomb) {
            Log.e("vplayer", "11 onCastAvailabilityChanged:castPresent=" + castPresent);
            // Visible only when a cast device is present on a Honeycomb-or-later device and the
            // cast manager reports true.
            activity.mediaRouteButton.setVisibility(activity.castManager.s() ? View.VISIBLE : View.INVISIBLE);
        } else if (activity.supportsHoneycomb) {
            activity.mediaRouteButton.setVisibility(View.INVISIBLE);
        }
    }

    // UI visibility changed
    @Override
    public void c(boolean visible) {
        super.c(visible);
        Logger.log("onUiVisibilityChanged:visible="+visible);

    }

    // disconnected
    @Override
    public void d() {
        Log.d("vplayer", "onDisconnected() is reached");
    }
}
