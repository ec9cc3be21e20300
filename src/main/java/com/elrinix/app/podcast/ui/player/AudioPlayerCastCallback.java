/*
 * Reacts to cast session events for the audio player activity. It shows toasts when the connection
 * drops or recovers, starts remote playback once the receiver application connects, and enables or
 * disables the route button as cast availability changes. When remote metadata arrives after
 * remote playback has started, it hands the activity to the cast manager, closes the local audio
 * service and finishes the activity. The activity's castManager, remoteMediaInfo,
 * remotePlaybackStarted, hasHoneycomb and routeButton fields are read and written directly, so
 * they need to be initialized before callbacks can arrive.
 */
package com.elrinix.app.podcast.ui.player;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.google.android.libraries.cast.companionlibrary.utils.Utils;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.cast.CastMediaHelper;
import com.elrinix.app.podcast.player.AudioPlayerService;

import com.orhanobut.logger.Logger;

class AudioPlayerCastCallback extends VideoCastConsumerImpl {
    final AudioPlayerActivity activity;

    AudioPlayerCastCallback(AudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectivityRecovered() {
        Logger.d("========onConnectivityRecovered===========");
        Utils.showToast(activity, R.string.connection_recovered);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Logger.d("========onConnectionSuspended===========");
        Utils.showToast(activity, R.string.connection_temp_lost);
    }

    @Override
    public void onFailed(int resourceId, int statusCode) {
        Logger.d("========onFailed===========");
    }

    @Override
    public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
        Logger.d("========onApplicationConnected===========");
        // Every connection of the receiver application, whether newly launched or rejoined,
        // triggers remote playback; wasLaunched and sessionId are not consulted.
        activity.playOnRemotePlayback();
    }

    @Override
    public void onRemoteMediaPlayerMetadataUpdated() {
        Logger.d("========onRemoteMediaPlayerMetadataUpdated===========");
        try {
            // A failed fetch leaves remoteMediaInfo unchanged, skips the handoff below and shows
            // the cast error.
            activity.remoteMediaInfo = activity.castManager.getRemoteMediaInformation();
            // The activity is passed to onTargetActivityInvoked while it is still alive, before
            // finish; the local player service is asked to close in between so playback does not
            // continue on the device once the receiver has taken over.
            if (activity.remotePlaybackStarted) {
                activity.castManager.onTargetActivityInvoked(activity);
                AudioPlayerService.requestClose();
                activity.finish();
            }
        } catch (Exception e) {
            CastMediaHelper.showCastError(activity, e);
        }
    }


    @Override
    public void onApplicationDisconnected(int errorCode) {
        Logger.d("========onApplicationDisconnected===========");
    }

    @Override
    public void onCastAvailabilityChanged(boolean castPresent) {
        Logger.d("========onCastAvailabilityChanged===========");
        // The route button is enabled while a cast device is present and casting is enabled for
        // this activity, and disabled once none is.
        if (castPresent && activity.hasHoneycomb) {
            // Only logs whether a route is available; the button is enabled below regardless of
            // that result.
            Logger.d(activity.castManager.isAnyRouteAvailable() ? "View.VISIBLE" : "View.INVISIBLE");

            activity.routeButton.setEnabled(true);
        } else if (activity.hasHoneycomb) {
            activity.routeButton.setEnabled(false);
        }
    }

    @Override
    public void onDisconnected() {
        Logger.d("========onDisconnected===========");
    }
}
