/*
 * Describes one listening session for an episode as a row of the xUtils table PlayingStats: the
 * episode and podcast ids with their tags, a creation time in epoch seconds, start_at and end_at
 * values, and a duration. A new session starts with start_at and end_at at -1 and duration at 0.
 * It gets these either from the four-argument constructor or from init with an Episode, which
 * resets an existing object the same way. The copy constructor duplicates a session without its
 * id, and the int-typed setters fill the long fields later.
 */
package com.elrinix.app.podcast.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "PlayingStats")
public class PlayingStats {
    @Id
    private int    id;
    @Column(column = "episode_id")
    private String episode_id;
    @Column(column = "episode_id_tag")
    private String episode_id_tag;
    @Column(column = "podcast_id")
    private String podcast_id;
    @Column(column = "podcast_id_tag")
    private String podcast_id_tag;
    @Column(column = "play_time")
    private long   play_time;
    @Column(column = "start_at")
    private long   start_at;
    @Column(column = "end_at")
    private long   end_at;
    @Column(column = "duration")
    private long   duration;

    public PlayingStats() {
    }

    /**
     * Copies every column except id, so the copy keeps id 0 rather than the source row's key; a
     * null stats argument throws NullPointerException.
     */
    public PlayingStats(PlayingStats stats) {
        this.episode_id = stats.getEpisode_id();
        this.episode_id_tag = stats.getEpisode_id_tag();
        this.podcast_id = stats.getPodcast_id();
        this.podcast_id_tag = stats.getPodcast_id_tag();
        this.play_time = stats.getPlay_time();
        this.start_at = stats.getStart_at();
        this.end_at = stats.getEnd_at();
        this.duration = stats.getDuration();
    }

    public PlayingStats(String episode_id, String episode_id_tag, String podcast_id, String podcast_id_tag) {
        this.episode_id = episode_id;
        this.episode_id_tag = episode_id_tag;
        this.podcast_id = podcast_id;
        this.podcast_id_tag = podcast_id_tag;
        // Integer division by 1000 drops the milliseconds before the cast, so 12345678999 ms
        // becomes 12345678 seconds; this differs from the millisecond stamp that PlayPosition
        // stores.
        this.play_time = (int) (System.currentTimeMillis() / 1000L);
        this.start_at = -1;
        this.end_at = -1;
        this.duration = 0;
    }

    public long getDuration() {
        return duration;
    }

    public long getEnd_at() {
        return end_at;
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public String getEpisode_id_tag() {
        return episode_id_tag;
    }

    public int getId() {
        return id;
    }

    public long getPlay_time() {
        return play_time;
    }

    public String getPodcast_id() {
        return podcast_id;
    }

    public String getPodcast_id_tag() {
        return podcast_id_tag;
    }

    public long getStart_at() {
        return start_at;
    }

    /**
     * Overwrites the four identifiers from the given Episode and restarts the timing fields
     * exactly as the four-argument constructor does, so one object can be reused for another
     * episode; id is left unchanged.
     */
    public void init(Episode e) {
        this.episode_id = e.getId();
        this.episode_id_tag = e.getId_tag();
        this.podcast_id = e.getPodcast_id();
        this.podcast_id_tag = e.getPodcast_id_tag();
        this.play_time = (int) (System.currentTimeMillis() / 1000L);
        this.start_at = -1;
        this.end_at = -1;
        this.duration = 0;
    }

    /**
     * The setters take int while the fields are long, so the argument widens with no loss, but a
     * caller holding a long has to cast it down first.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnd_at(int end_at) {
        this.end_at = end_at;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public void setEpisode_id_tag(String episode_id_tag) {
        this.episode_id_tag = episode_id_tag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlay_time(int play_time) {
        this.play_time = play_time;
    }

    public void setPodcast_id(String podcast_id) {
        this.podcast_id = podcast_id;
    }

    public void setPodcast_id_tag(String podcast_id_tag) {
        this.podcast_id_tag = podcast_id_tag;
    }

    public void setStart_at(int start_at) {
        this.start_at = start_at;
    }

    @Override
    public String toString() {
        return "PlayingStats{" +
                "id=" + id +
                ", episode_id='" + episode_id + '\'' +
                ", episode_id_tag='" + episode_id_tag + '\'' +
                ", podcast_id='" + podcast_id + '\'' +
                ", podcast_id_tag='" + podcast_id_tag + '\'' +
                ", play_time=" + play_time +
                ", start_at=" + start_at +
                ", end_at=" + end_at +
                ", duration=" + duration +
                '}';
    }
}
