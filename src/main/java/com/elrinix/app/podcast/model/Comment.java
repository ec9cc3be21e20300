/*
 * Serializable comment record holding the text, the author profile, the creation time in seconds,
 * the like count, an optional parent comment it replies to, and an object string. The no-argument
 * constructor serves deserialization. The three-argument constructor builds a comment made on this
 * device.
 */
package com.elrinix.app.podcast.model;

import java.io.Serializable;

public class Comment implements Serializable {

    private String id;
    private UserProfile user_profile;
    private int create_time ;
    private int like_count ;
    private String content;
    /**
     * A reply holds its parent in full, so serializing or printing a comment walks the whole
     * parent chain.
     */
    private Comment parent_comment ;
    private String object;


    public Comment() {
    }

    /**
     * like_count is set to -1 rather than 0, and the author is an empty UserProfile. create_time
     * is the current time in whole seconds; e.g. 12,345 ms gives 12.
     */
    public Comment(String id, String content, Comment parent_comment) {
        this.id = id;
        this.content = content;
        this.parent_comment = parent_comment;
        like_count = -1;
        create_time = (int) (System.currentTimeMillis()/1000);
        user_profile = new UserProfile();
    }

    public String getContent() {
        return content;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public int getLike_count() {
        return like_count;
    }

    public String getObject() {
        return object;
    }

    public Comment getParent_comment() {
        return parent_comment;
    }

    public UserProfile getUser_profile() {
        return user_profile;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setParent_comment(Comment parent_comment) {
        this.parent_comment = parent_comment;
    }

    public void setUser_profile(UserProfile user_profile) {
        this.user_profile = user_profile;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "id='" + id + '\'' +
                ", user_profile=" + user_profile +
                ", create_time=" + create_time +
                ", like_count=" + like_count +
                ", content='" + content + '\'' +
                ", parent_comment=" + parent_comment +
                ", object='" + object + '\'' +
                '}';
    }
}
