/*
 * Link row in the category_podcast_map table that joins a podcast id to a category id with a sort
 * position. The no-argument constructor lets xUtils create instances when it reads rows. The
 * three-argument constructor builds a new link and leaves id at 0.
 */
package com.elrinix.app.podcast.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "category_podcast_map")
public class CategoryPodcastMap {
    /**
     * Numeric id without NoAutoIncrement, so xUtils assigns it when the row is inserted.
     */
    @Id
    private long id;

    private String podcastId;

    /**
     * Stored under the column company_cate_id, not cateId, so queries must use that column name.
     */
    @Column(column = "company_cate_id")
    private String cateId;

    private int sortby;

    public CategoryPodcastMap() {
    }

    public CategoryPodcastMap(String podcastId, String cateId, int sortby) {
        this.podcastId = podcastId;
        this.cateId = cateId;
        this.sortby = sortby;
    }

    public String getCateId() {
        return cateId;
    }

    public long getId() {
        return id;
    }

    public String getPodcastId() {
        return podcastId;
    }

    public int getSortby() {
        return sortby;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPodcastId(String podcastId) {
        this.podcastId = podcastId;
    }

    public void setSortby(int sortby) {
        this.sortby = sortby;
    }

    @Override
    public String toString() {
        return "CategoryPodcastMap{" +
                "id=" + id +
                ", podcastId='" + podcastId + '\'' +
                ", cateId='" + cateId + '\'' +
                ", sortby=" + sortby +
                '}';
    }
}
