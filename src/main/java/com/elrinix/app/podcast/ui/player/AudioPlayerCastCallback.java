package com.elrinix.app.podcast.ui.player;

import com.google.android.libraries.cast.companionlibrary.cast.a.d_2;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.cast.CastMediaHelper;
import com.elrinix.app.podcast.player.AudioPlayerService;

import thirdparty.cast.companion.library.common.ui.utils.ToastUtils;
import b.h.a.Logger;

/**
 * Cast callback for the audio player that shows toasts on connection changes and hands playback to
 * the receiver once its metadata arrives.
 */
class AudioPlayerCastCallback extends d_2 {
    final AudioPlayerActivity activity;

    AudioPlayerCastCallback(AudioPlayerActivity activity) {
        this.activity = activity;
    }

    // connectivity recovered
    @Override
    public void a() {
        Logger.log("========onConnectivityRecovered===========");
        ToastUtils.showToast(activity, R.string.connection_recovered);
    }

    // connection suspended
    @Override
    public void a(int cause) {
        Logger.log("========onConnectionSuspended===========");
        ToastUtils.showToast(activity, R.string.connection_temp_lost);
    }

    // failure
    @Override
    public void a(int resourceId, int statusCode) {
        Logger.log("========onFailed===========");
    }

    // application connected
    @Override
    public void a(com.google.android.gms.cast.d_2 appMetadata, String sessionId, boolean wasLaunched) {
        Logger.log("========onApplicationConnected===========");
        activity.playOnRemotePlayback();
    }

    // remote media player metadata updated
    @Override
    public void b() {
        Logger.log("========onRemoteMediaPlayerMetadataUpdated===========");
        try {
            // A failed fetch leaves remoteMediaInfo unchanged, skips the handoff below and shows
            // the cast error.
            activity.remoteMediaInfo = activity.castManager.Q();
            // When remote playback is pending, control passes to the cast device: the local player
            // service is closed and this screen finishes.
            if (activity.remotePlaybackStarted) {
                activity.castManager.a(activity);
                AudioPlayerService.requestClose();
                activity.finish();
            }
        } catch (Exception e) {
            CastMediaHelper.showCastError(activity, e);
        }
    }


    // application disconnected
    @Override
    public void b(int errorCode) {
        Logger.log("========onApplicationDisconnected===========");
    }

    // cast availability changed
    @Override
    public void b(boolean castPresent) {
        Logger.log("========onCastAvailabilityChanged===========");
        // The route button is enabled while a cast device is present and casting is enabled for
        // this activity, and disabled once none is.
        if (castPresent && activity.hasHoneycomb) {
            Logger.log(activity.castManager.s() ? "View.VISIBLE" : "View.INVISIBLE");

            activity.routeButton.setEnabled(true);
        } else if (activity.hasHoneycomb) {
            activity.routeButton.setEnabled(false);
        }
    }

    // disconnected
    @Override
    public void d() {
        Logger.log("========onDisconnected===========");
    }
}
