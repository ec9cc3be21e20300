/*
 * Holds one user's profile as read from JSON, with counts, ids, a nickname, a photo value and a
 * total listening length. Only totalListenLength carries a @SerializedName, so every other field
 * is matched by its own name.
 */
package com.elrinix.app.podcast.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable{
    private int episode_count;
    /**
     * following_count is a String while episode_count is an int, so a count read from here has to
     * be parsed before any arithmetic.
     */
    private String following_count;
    private int id;
    private String id_tag;
    /**
     * is_private is a String, not a boolean like is_vip, so it has to be compared as text.
     */
    private String is_private;
    private boolean is_vip;
    private String nickname;
    private String object;
    private String photo;
    /**
     * Maps the snake_case key total_listen_length onto the camelCase field and stores it as a
     * long.
     */
    @SerializedName("total_listen_length")
    private long totalListenLength;

    public int getEpisode_count() {
        return episode_count;
    }

    public String getFollowing_count() {
        return following_count;
    }

    public int getId() {
        return id;
    }

    public String getId_tag() {
        return id_tag;
    }

    public String getIs_private() {
        return is_private;
    }

    public String getNickname() {
        return nickname;
    }

    public String getObject() {
        return object;
    }

    public String getPhoto() {
        return photo;
    }

    public long getTotalListenLength() {
        return totalListenLength;
    }

    /**
     * The getter is named is_vip rather than the usual isIs_vip, and it pairs with setIs_vip.
     */
    public boolean is_vip() {
        return is_vip;
    }

    public void setEpisode_count(int episode_count) {
        this.episode_count = episode_count;
    }

    public void setFollowing_count(String following_count) {
        this.following_count = following_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId_tag(String id_tag) {
        this.id_tag = id_tag;
    }

    public void setIs_private(String is_private) {
        this.is_private = is_private;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setTotalListenLength(long totalListenLength) {
        this.totalListenLength = totalListenLength;
    }

    /**
     * id_tag and totalListenLength are left out of this text.
     */
    @Override
    public String toString() {
        return "UserProfile{" +
                "id=" + id +
                ", nickname='" + nickname + '\'' +
                ", photo='" + photo + '\'' +
                ", is_vip=" + is_vip +
                ", episode_count=" + episode_count +
                ", following_count='" + following_count + '\'' +
                ", is_private='" + is_private + '\'' +
                ", object='" + object + '\'' +
                '}';
    }
}
