/*
 * Row in the DownloadsStats table that records a status number for one episode, identified by both
 * episode_id and episode_id_tag. The int id has no NoAutoIncrement, so it is assigned on insert.
 * The three-argument constructor leaves the id at 0. The meaning of each status value is set by
 * the code that writes it.
 */
package com.elrinix.app.podcast.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "DownloadsStats")
public class DownloadsStats {
    @Id
    private int id;
    @Column(column = "episode_id")
    private String episode_id;
    @Column(column = "episode_id_tag")
    private String episode_id_tag;
    @Column(column = "status")
    private int status;

    public DownloadsStats() {
    }

    /**
     * Builds a row ready for insert; only the three given columns are filled.
     */
    public DownloadsStats(String episode_id, String episode_id_tag, int status) {
        this.episode_id = episode_id;
        this.episode_id_tag = episode_id_tag;
        this.status = status;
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

    public int getStatus() {
        return status;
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

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "DownloadsStats{" +
                "id=" + id +
                ", episode_id='" + episode_id + '\'' +
                ", episode_id_tag='" + episode_id_tag + '\'' +
                ", status=" + status +
                '}';
    }
}
