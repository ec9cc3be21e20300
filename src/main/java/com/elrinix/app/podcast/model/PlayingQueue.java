/*
 * Represents one entry of the playing queue, persisted by xUtils under a string key, with the
 * podcast it belongs to, whether it is currently playing, a position and a play time.
 */
package com.elrinix.app.podcast.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table
public class PlayingQueue {
    /**
     * NoAutoIncrement makes the string id a key the caller supplies, so it has to be set before
     * saving; the four-argument constructor takes it as its first argument.
     */
    @Id
    @NoAutoIncrement
    private String  id;
    private String  podcastId;
    private boolean playing;
    private long    pos;
    private long    playTime;

    public PlayingQueue() {
    }

    /**
     * podcastId is not among the arguments and stays null until setPodcastId is called.
     */
    public PlayingQueue(String id, boolean playing, long pos, long playTime) {
        this.id = id;
        this.playing = playing;
        this.pos = pos;
        this.playTime = playTime;
    }

    public String getId() {
        return id;
    }

    public long getPlayTime() {
        return playTime;
    }

    public String getPodcastId() {
        return podcastId;
    }

    public long getPos() {
        return pos;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setPodcastId(String podcastId) {
        this.podcastId = podcastId;
    }

    public void setPos(long pos) {
        this.pos = pos;
    }

    @Override
    public String toString() {
        return "PlayingQueue{" +
                "id='" + id + '\'' +
                ", podcastId='" + podcastId + '\'' +
                ", playing=" + playing +
                ", pos=" + pos +
                ", playTime=" + playTime +
                '}';
    }
}
