/*
 * Turns hardware media-button intents delivered to the media session into player commands. Each
 * early guard hands anything that is not a media-button key-down to the default MediaSessionCompat
 * handling. Play, pause, play/pause and headset-hook all toggle through playPause. Previous and
 * step-back rewind, and next and step-forward fast-forward.
 */
package com.elrinix.app.podcast.player;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import com.orhanobut.logger.Logger;

class MediaButtonCallback extends MediaSessionCompat.Callback {
    final AudioPlayer player;

    MediaButtonCallback(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        if (mediaButtonEvent.getAction() == null) {
            return super.onMediaButtonEvent(mediaButtonEvent);
        }
        Logger.d("mediaSession.setCallback:::intent.getAction()=%s", mediaButtonEvent.getAction());
        if (!Intent.ACTION_MEDIA_BUTTON.equals(mediaButtonEvent.getAction())) {
            return super.onMediaButtonEvent(mediaButtonEvent);
        }
        if (!mediaButtonEvent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
            return super.onMediaButtonEvent(mediaButtonEvent);
        }
        KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only ACTION_DOWN is acted on, so the matching key-up does not trigger a second toggle.
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onMediaButtonEvent(mediaButtonEvent);
        }
        Logger.v("mediaSession.setCallback:::keyEvent.getKeyCode() = %d", keyEvent.getKeyCode());
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK
                || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            player.playPause();
        } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS
                || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD) {
            player.rewind();
        } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT
                || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STEP_FORWARD) {
            player.fastForward();
        }
        // Every key-down that reaches this point is reported as handled, including codes that
        // match no branch, so the default handler never sees them.
        return true;
    }
}
