/*
 * Reacts to system audio-focus changes by updating the shared AudioPlayer's focus flag and then
 * pausing or resuming it. On any gain it marks focus as held, sets up the media session and
 * resumes playback unless the user paused. On any loss it clears the flag and, if the player is in
 * state 3, pauses it while leaving pausedByUser false.
 */
package com.elrinix.app.podcast.player;

import android.media.AudioManager;

import com.orhanobut.logger.Logger;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final AudioPlayer player;

    AudioFocusListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.d("00audioFocusChangeListener:focusChange=%d, audioFocusGranted=%b, isPausedByUser=%b",
                focusChange, player.audioFocusHeld, player.pausedByUser);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                player.audioFocusHeld = true;
                player.setupMediaSession();
                // Playback resumes only when the pause did not come from the user, so an episode
                // the user paused stays paused after focus returns.
                if (!player.pausedByUser)
                    player.resume();
                Logger.d("11audioFocusChangeListener:focusChange=%d, audioFocusGranted=%b, isPausedByUser=%b",
                        focusChange, player.audioFocusHeld, player.pausedByUser);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                player.audioFocusHeld = false;
                if (player.playState == 3) {
                    player.pause(); //by system
                    // The flag is reset after pause() so that this counts as a system pause, and
                    // the gain branch above will resume playback.
                    player.pausedByUser = false;
                }

                Logger.v("22audioFocusChangeListener:focusChange=%d, audioFocusGranted=%b, isPausedByUser=%b",
                        focusChange, player.audioFocusHeld, player.pausedByUser);
                break;
            default:
                break;
        }
    }
}
