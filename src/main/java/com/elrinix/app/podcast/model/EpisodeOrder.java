/*
 * Shared fields for ordered episode lists: a generated numeric id, the podcast and episode ids,
 * and the publish time kept as a string. It has no Table annotation, so EpisodeOrderAsc and
 * EpisodeOrderDesc each map these same columns to their own table.
 */
package com.elrinix.app.podcast.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

public class EpisodeOrder implements Serializable {
    /**
     * long id without NoAutoIncrement, so xUtils assigns it when a row is inserted.
     */
    @Id
    private long id;
    @Column(column = "podcast_id")
    private String podcast_id;
    @Column(column = "episode_id")
    private String episode_id;

    @Column(column = "publish_time")
    private String publish_time;

    public String getEpisode_id() {
        return episode_id;
    }

    public long getId() {
        return id;
    }

    public String getPodcast_id() {
        return podcast_id;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPodcast_id(String podcast_id) {
        this.podcast_id = podcast_id;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }
}
