/*
 * Carries four ints about playback from a sender to its listeners, with plain getters and setters
 * and no checks that link them.
 */
package com.elrinix.app.podcast.event;

/**
 * Mutable player progress holder; the int constructor fills progress and leaves playerDuration,
 * duration and position at zero.
 */
public class PlayerProgressEvent {
    /**
     * All four start at 0, and nothing here ties progress to duration or position to
     * playerDuration, so a sender must fill each value it means to report.
     */
    private int playerDuration;
    private int duration;
    private int position;
    private int progress;

    public PlayerProgressEvent() {
    }

    public PlayerProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPlayerDuration() {
        return playerDuration;
    }

    public void setPlayerDuration(int playerDuration) {
        this.playerDuration = playerDuration;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

}
