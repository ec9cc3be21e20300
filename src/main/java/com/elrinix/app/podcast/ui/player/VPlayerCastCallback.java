/*
 * Handles cast session events for the video player activity. It shows toasts on connection loss
 * and recovery, hands playback to the receiver once its application connects and local media is
 * loaded, and caches remote media information on metadata updates. It also shows or hides the
 * media route button as cast availability changes; other events are only logged. The activity's
 * mediaInfo, remoteMediaInfo, castManager, supportsHoneycomb and mediaRouteButton fields are
 * accessed directly.
 */
package com.elrinix.app.podcast.ui.player;

import android.support.v7.media.MediaRouter;
import android.util.Log;
import android.view.View;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.google.android.libraries.cast.companionlibrary.utils.Utils;
import com.elrinix.app.lenovo.R;

import com.orhanobut.logger.Logger;

class VPlayerCastCallback extends VideoCastConsumerImpl {
    final VPlayerActivity activity;
    VPlayerCastCallback(VPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectivityRecovered() {
        Utils.showToast(activity, R.string.connection_recovered);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Utils.showToast(activity, R.string.connection_temp_lost);

    }

    @Override
    public void onFailed(int resourceId, int statusCode) {
        Log.e("vplayer", "onFailed");
    }

    @Override
    public void onCastDeviceDetected(MediaRouter.RouteInfo info) {
        super.onCastDeviceDetected(info);
        Logger.d("onCastDeviceDetected:visible="+info.toString());

    }

    @Override
    public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
        Log.e("vplayer", "onApplicationLaunched() is reached");
        // The activity finishes only when local media exists and playOnRemotePlayback returns
        // true; a null mediaInfo short-circuits, so no playback is requested.
        if (activity.mediaInfo != null && activity.playOnRemotePlayback()) {
            activity.finish();
           }
    }

    @Override
    public void onRemoteMediaPlayerMetadataUpdated() {
        Log.e("vplayer", "onRemoteMediaPlayerMetadataUpdated");

        try {
            // Any exception from the fetch is swallowed, leaving the previous remoteMediaInfo in
            // place.
            activity.remoteMediaInfo = activity.castManager.getRemoteMediaInformation();
        } catch ( Exception e) {
        }
    }

    @Override
    public void onApplicationDisconnected(int errorCode) {
        Log.e("vplayer", "onApplicationDisconnected() is reached with errorCode: " + errorCode);
    }

    @Override
    public void onCastAvailabilityChanged(boolean castPresent) {
        Log.e("vplayer", "00 onCastAvailabilityChanged:castPresent=" + castPresent
                + ", mIsHoneyCombOrAbove=" + activity.supportsHoneycomb);
        // Unlike the audio player, visibility here also follows isAnyRouteAvailable while a device
        // is present; without the honeycomb flag this method leaves the button untouched.
        if (castPresent && activity.supportsHoneycomb) {
            Log.e("vplayer", "11 onCastAvailabilityChanged:castPresent=" + castPresent);
            activity.mediaRouteButton.setVisibility(activity.castManager.isAnyRouteAvailable() ? View.VISIBLE : View.INVISIBLE);
        } else if (activity.supportsHoneycomb) {
            activity.mediaRouteButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onUiVisibilityChanged(boolean visible) {
        super.onUiVisibilityChanged(visible);
        Logger.d("onUiVisibilityChanged:visible="+visible);

    }

    @Override
    public void onDisconnected() {
        Log.d("vplayer", "onDisconnected() is reached");
    }
}
