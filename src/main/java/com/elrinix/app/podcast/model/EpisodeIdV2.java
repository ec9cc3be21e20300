/*
 * Lightweight episode entry that is both parsed from JSON by Gson and stored in the episode_id_v2
 * table. The JSON keys episode_id, publish_time and liked_count fill id, publishTime and
 * likedCount. The other three fields have no SerializedName, so Gson maps them under their field
 * names. The id is a supplied primary key, not a generated one.
 */
package com.elrinix.app.podcast.model;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "episode_id_v2")
public class EpisodeIdV2 {
    /**
     * The JSON episode_id becomes the table key; NoAutoIncrement makes xUtils store it as given.
     */
    @Id
    @NoAutoIncrement
    @SerializedName("episode_id")
    private String id;
    @SerializedName("publish_time")
    @Column(column = "publish_time")
    private long publishTime;
    @SerializedName("liked_count")
    @Column(column = "liked_count")
    private long likedCount;
    @Column(column = "update_at")
    private long updateAt;
    @Column(column = "podcast_id")
    private String podcastId;
    @Column(column = "podcast_id_tag")
    private String podcastIdTag;

    public EpisodeIdV2() {
    }

    /**
     * Fills only the three JSON-backed values; updateAt stays 0 and both podcast fields stay null
     * until set.
     */
    public EpisodeIdV2(String id, long publishTime, long likedCount) {
        this.id = id;
        this.publishTime = publishTime;
        this.likedCount = likedCount;
    }

    public String getId() {
        return id;
    }

    public long getLikedCount() {
        return likedCount;
    }

    public String getPodcastId() {
        return podcastId;
    }

    public String getPodcastIdTag() {
        return podcastIdTag;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikedCount(long likedCount) {
        this.likedCount = likedCount;
    }

    public void setPodcastId(String podcastId) {
        this.podcastId = podcastId;
    }

    public void setPodcastIdTag(String podcastIdTag) {
        this.podcastIdTag = podcastIdTag;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    @Override
    public String toString() {
        return "EpisodeIdV2{" +
                ", id='" + id + '\'' +
                ", publishTime=" + publishTime +
                ", likedCount=" + likedCount +
                ", updateAt=" + updateAt +
                ", podcastId=" + podcastId +
                ", podcastIdTag=" + podcastIdTag +
                '}';
    }
}
