/*
 * Holds the fields of a push message read from JSON: an action, a title, and an episode and a
 * podcast, each given by an id and an id tag. Each field's @SerializedName fixes its JSON key, so
 * the Java names can be renamed without changing what is read. No field is checked, so any key
 * missing from the payload leaves its field null.
 */
package com.elrinix.app.podcast.model.json;

import com.google.gson.annotations.SerializedName;

/**
 * Push Notification Data from servers, read from JSON.
 */
public class PushNotificationData {
    /**
     * The key equals the field name here, and the annotation keeps the key fixed if the field is
     * renamed.
     */
    @SerializedName("action")
    private String action;
    @SerializedName("title")
    private String title;
    /**
     * Maps the snake_case key episode_id onto the camelCase field, and the three annotations below
     * map their keys the same way.
     */
    @SerializedName("episode_id")
    private String episodeId;
    @SerializedName("episode_id_tag")
    private String episodeIdTag;
    @SerializedName("podcast_id")
    private String podcastId;
    @SerializedName("podcast_id_tag")
    private String podcastIdTag;

    /**
     * The action comes back as a raw string, and nothing here checks it against a set of allowed
     * values.
     */
    public String getAction() {
        return action;
    }

    /**
     * The episode is identified by both episodeId and episodeIdTag, and either one may be null
     * depending on the payload.
     */
    public String getEpisodeId() {
        return episodeId;
    }

    public String getEpisodeIdTag() {
        return episodeIdTag;
    }

    /**
     * The podcast is identified by podcastId and podcastIdTag, with the same null case as the
     * episode pair.
     */
    public String getPodcastId() {
        return podcastId;
    }

    public String getPodcastIdTag() {
        return podcastIdTag;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public void setEpisodeIdTag(String episodeIdTag) {
        this.episodeIdTag = episodeIdTag;
    }

    public void setPodcastId(String podcastId) {
        this.podcastId = podcastId;
    }

    public void setPodcastIdTag(String podcastIdTag) {
        this.podcastIdTag = podcastIdTag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints all six fields in declaration order, with null values shown as the text null.
     */
    @Override
    public String toString() {
        return "PushNotificationData{" +
                "action='" + action + '\'' +
                ", title='" + title + '\'' +
                ", episodeId='" + episodeId + '\'' +
                ", episodeIdTag='" + episodeIdTag + '\'' +
                ", podcastId='" + podcastId + '\'' +
                ", podcastIdTag='" + podcastIdTag + '\'' +
                '}';
    }
}
