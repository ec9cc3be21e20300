/*
 * Mutable snapshot of player status, filled through setters. It holds an int state, a duration and
 * a position, an error message, a speed index, and the current episode and podcast. The
 * no-argument constructor starts it empty, so any field that is never set reads as zero or null.
 * Each setter replaces a single field and leaves the rest, so one object can be filled step by
 * step before it is sent.
 */
package com.elrinix.app.podcast.event;

import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.Podcast;

public class PlayerStateEvent {

    /**
     * state is a raw int, not an enum, so its meaning comes from the code that sets it.
     */
    private int state;
    private long duration;
    private long position;
    private String errorMsg;
    private int speedIndex;
    private Episode episode;
    private Podcast podcast;

    public PlayerStateEvent() {
    }

    public long getDuration() {
        return duration;
    }

    public void setSpeedIndex(int speedIndex) {
        this.speedIndex = speedIndex;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEpisode(Episode episode) {
        this.episode = episode;
    }

    public void setPodcast(Podcast podcast) {
        this.podcast = podcast;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Episode getEpisode() {
        return this.episode;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public Podcast getPodcast() {
        return this.podcast;
    }

    public long getPosition() {
        return this.position;
    }

    public int getSpeedIndex() {
        return this.speedIndex;
    }

    public int getState() {
        return this.state;
    }

    @Override
    public String toString() {
        // Prints only the ids of the episode and the podcast, and the word null for one that is
        // unset, which keeps log lines short.
        return "PlayerStateEvent{state=" + this.state + ", duration=" + this.duration + ", position=" + this.position + ", errorMsg='" + this.errorMsg + '\'' + ", speedIndex=" + this.speedIndex + ", episodeId=" + (this.episode == null ? "null" : this.episode.getId()) + ", podcastId=" + (this.podcast == null ? "null" : this.podcast.getId()) + '}';
    }

}
