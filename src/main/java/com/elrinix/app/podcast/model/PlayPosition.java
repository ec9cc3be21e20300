/*
 * Records how far playback of one episode got, as a row of the xUtils table PlayPosition with an
 * int id, the episode id, the moment of recording and the position itself.
 */
package com.elrinix.app.podcast.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "PlayPosition")
public class PlayPosition {
    @Id
    private int    id;
    @Column(column = "episode_id")
    private String episode_id;
    @Column(column = "play_time")
    private long   play_time;
    @Column(column = "play_position")
    private long   play_position;

    public PlayPosition() {
    }

    public PlayPosition(String episode_id, String type, long play_position) {
        this.episode_id = episode_id;
        this.play_position = play_position;
        // play_time takes the current wall-clock milliseconds when the object is built, so each
        // new record is stamped with its creation time, while play_position is stored exactly as
        // the caller passes it.
        this.play_time = System.currentTimeMillis();
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public int getId() {
        return id;
    }

    public long getPlay_position() {
        return play_position;
    }

    public long getPlay_time() {
        return play_time;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlay_position(long play_position) {
        this.play_position = play_position;
    }

    public void setPlay_time(long play_time) {
        this.play_time = play_time;
    }

    @Override
    public String toString() {
        return "PlayPosition{" +
                "id=" + id +
                ", episode_id='" + episode_id + '\'' +
                ", play_time=" + play_time +
                ", play_position=" + play_position +
                '}';
    }
}
