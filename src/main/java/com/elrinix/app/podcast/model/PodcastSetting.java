/*
 * Keeps one podcast's settings as a table row whose fields map to columns through the xUtils
 * database annotations. The settings are a notification flag, a count of unplayed episodes and a
 * flag for deleting played episodes, and the podcast_id string links them to one podcast. New
 * objects start with notification on, a count of 3 and deletion on, whichever constructor runs.
 */
package com.elrinix.app.podcast.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * Podcast settings
 * notification, unplayed number & delete played episodes
 */
@Table(name = "PodcastSetting")
public class PodcastSetting implements Serializable {
    /**
     * Table key column, left at 0 until setId runs or the row is read back.
     */
    @Id
    private int id;
    @Column(column = "notification")
    private boolean notification = true;
    /**
     * Unlike del_played, this column declares no defaultValue, so 3 comes only from the Java
     * initializer.
     */
    @Column(column = "unplayed_number")
    private int unplayed_number = 3;
    /**
     * The column default and the constructor both keep a new setting on true.
     */
    @Column(column = "del_played",defaultValue = "true")
    private boolean del_played = true;
    @Column(column = "podcast_id")
    private String podcast_id;

    /**
     * Leaves podcast_id null, while the field initializers still set notification true, count 3
     * and del_played true.
     */
    public PodcastSetting(){}

    /**
     * Binds the new settings to one podcast, and every other field keeps its initializer.
     */
    public PodcastSetting(String podcastId){
        this.podcast_id = podcastId;
        this.del_played = true;
    }

    public int getId() {
        return id;
    }

    public String getPodcast_id() {
        return podcast_id;
    }

    public int getUnplayed_number() {
        return unplayed_number;
    }

    public boolean isDel_played() {
        return del_played;
    }

    public boolean isNotification() {
        return notification;
    }

    public void setDel_played(boolean del_played) {
        this.del_played = del_played;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public void setPodcast_id(String podcast_id) {
        this.podcast_id = podcast_id;
    }

    public void setUnplayed_number(int unplayed_number) {
        this.unplayed_number = unplayed_number;
    }

    /**
     * del_played is left out of this text, so two objects that differ only in that flag print the
     * same.
     */
    @Override
    public String toString() {
        return "PodcastSetting{" +
                "id=" + id +
                ", notification=" + notification +
                ", unplayed_number=" + unplayed_number +
                ", podcast_id='" + podcast_id + '\'' +
                '}';
    }
}
