/*
 * Maps a playlist to the xUtils table PlayListObject. The id, name, creation time, order index,
 * status and sort type are columns, while the episode count, downloaded count and last episode
 * logo are Transient and never stored. Those three are filled only through their setters, so a row
 * read back from the table leaves them at 0 and null.
 */
package com.elrinix.app.podcast.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

@Table(name = "PlayListObject")
public class PlayListObject {
    /**
     * The int id carries Id without NoAutoIncrement, so xUtils treats it as an auto-increment key
     * that the database assigns when a new row is saved.
     */
    @Id
    private int    id;
    @Column(column = "name")
    private String name;
    @Column(column = "create_time")
    private long   create_time;
    @Column(column = "order_index")
    private int    order_index;
    @Column(column = "status")
    private String status;
    @Column(column = "sort_type")
    private int    sort_type;
    /**
     * xUtils skips Transient fields when it creates the table and when it saves or reads rows.
     */
    @Transient
    private int    episode_count;
    @Transient
    private int    downloaded_count;
    @Transient
    private String last_episode_logo;

    public PlayListObject() {
    }

    /**
     * Stamps create_time with the current milliseconds; order_index and sort_type stay 0, status
     * stays null and id stays 0 until set.
     */
    public PlayListObject(String name) {
        this.name = name;
        create_time = System.currentTimeMillis();
        this.episode_count = 0;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getDownloaded_count() {
        return downloaded_count;
    }

    public int getEpisode_count() {
        return episode_count;
    }

    public int getId() {
        return id;
    }

    public String getLast_episode_logo() {
        return last_episode_logo;
    }

    public String getName() {
        return name;
    }

    public int getOrder_index() {
        return order_index;
    }

    public int getSort_type() {
        return sort_type;
    }

    public String getStatus() {
        return status;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDownloaded_count(int downloaded_count) {
        this.downloaded_count = downloaded_count;
    }

    public void setEpisode_count(int episode_count) {
        this.episode_count = episode_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_episode_logo(String last_episode_logo) {
        this.last_episode_logo = last_episode_logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_index(int order_index) {
        this.order_index = order_index;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PlayListObject{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", create_time=" + create_time +
                ", order_index=" + order_index +
                ", status='" + status + '\'' +
                ", sort_type=" + sort_type +
                ", episode_count=" + episode_count +
                ", downloaded_count=" + downloaded_count +
                ", last_episode_logo='" + last_episode_logo + '\'' +
                '}';
    }
}
